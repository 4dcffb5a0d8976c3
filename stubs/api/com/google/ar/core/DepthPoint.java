// Stand-in for ARCore (a device service): a depth hit (the simulated device has no depth sensor).
package com.google.ar.core;

public class DepthPoint implements Trackable {
    @Override
    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }
}
