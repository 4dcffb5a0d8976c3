// Stand-in for ARCore (a device service): where a screen ray met the simulated floor plane.
package com.google.ar.core;

public class HitResult {
    private final Pose hitPose;
    private final float distance;
    private final Trackable trackable;

    HitResult(Pose hitPose, float distance, Trackable trackable) {
        this.hitPose = hitPose;
        this.distance = distance;
        this.trackable = trackable;
    }

    public Pose getHitPose() {
        return hitPose;
    }

    public float getDistance() {
        return distance;
    }

    public Trackable getTrackable() {
        return trackable;
    }

    public Anchor createAnchor() {
        return new Anchor(hitPose);
    }
}
