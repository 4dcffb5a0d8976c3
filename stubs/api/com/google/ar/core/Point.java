// Stand-in for ARCore (a device service): a feature point (the simulated world reports none as hits).
package com.google.ar.core;

public class Point implements Trackable {
    @Override
    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }
}
