// Stand-in for ARCore (a device service): tracking states of the simulated world.
package com.google.ar.core;

public enum TrackingState { TRACKING, PAUSED, STOPPED }
