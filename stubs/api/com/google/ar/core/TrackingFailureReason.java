// Stand-in for ARCore (a device service): the simulated camera always tracks, so its reason is NONE.
package com.google.ar.core;

public enum TrackingFailureReason { NONE, BAD_STATE, INSUFFICIENT_LIGHT, EXCESSIVE_MOTION, INSUFFICIENT_FEATURES, CAMERA_UNAVAILABLE }
