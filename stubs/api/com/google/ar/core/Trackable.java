// Stand-in for ARCore (a device service): something the simulated world tracks.
package com.google.ar.core;

public interface Trackable {
    TrackingState getTrackingState();
}
