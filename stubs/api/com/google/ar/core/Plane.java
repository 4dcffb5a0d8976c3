// Stand-in for ARCore (a device service): the simulated world's one floor, a horizontal rectangle.
package com.google.ar.core;

import java.nio.FloatBuffer;

public class Plane implements Trackable {
    public enum Type { HORIZONTAL_UPWARD_FACING, HORIZONTAL_DOWNWARD_FACING, VERTICAL }

    private final Pose centerPose;
    private final float extentX;
    private final float extentZ;

    Plane(Pose centerPose, float extentX, float extentZ) {
        this.centerPose = centerPose;
        this.extentX = extentX;
        this.extentZ = extentZ;
    }

    public Pose getCenterPose() {
        return centerPose;
    }

    public float getExtentX() {
        return extentX;
    }

    public float getExtentZ() {
        return extentZ;
    }

    public Type getType() {
        return Type.HORIZONTAL_UPWARD_FACING;
    }

    @Override
    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }

    public Plane getSubsumedBy() {
        return null;
    }

    /** The boundary as (x, z) pairs in the plane's own frame. */
    public FloatBuffer getPolygon() {
        float x = extentX / 2, z = extentZ / 2;
        return FloatBuffer.wrap(new float[] {-x, -z, x, -z, x, z, -x, z});
    }

    /** Whether the pose's position, projected onto the plane, lies inside its rectangle. */
    public boolean isPoseInPolygon(Pose pose) {
        float[] local = centerPose.inverseTransformPoint(pose.getTranslation());
        return Math.abs(local[0]) <= extentX / 2 && Math.abs(local[2]) <= extentZ / 2;
    }
}
