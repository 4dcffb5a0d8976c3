// Stand-in for ARCore (a device service): a rigid transform, translation plus unit quaternion (x, y, z, w).
package com.google.ar.core;

public class Pose {
    private final float[] translation;
    private final float[] rotation;

    public Pose(float[] translation, float[] rotation) {
        this.translation = translation.clone();
        this.rotation = rotation.clone();
    }

    public float tx() { return translation[0]; }
    public float ty() { return translation[1]; }
    public float tz() { return translation[2]; }
    public float qx() { return rotation[0]; }
    public float qy() { return rotation[1]; }
    public float qz() { return rotation[2]; }
    public float qw() { return rotation[3]; }

    public float[] getTranslation() {
        return translation.clone();
    }

    public float[] getRotationQuaternion() {
        return rotation.clone();
    }

    /** The given point, in this pose's frame, in world coordinates. */
    public float[] transformPoint(float[] p) {
        float[] r = rotate(p);
        return new float[] {r[0] + tx(), r[1] + ty(), r[2] + tz()};
    }

    /** The given direction rotated by this pose. */
    public float[] rotate(float[] v) {
        float x = qx(), y = qy(), z = qz(), w = qw();
        float tx = 2 * (y * v[2] - z * v[1]), ty = 2 * (z * v[0] - x * v[2]), tz = 2 * (x * v[1] - y * v[0]);
        return new float[] {
            v[0] + w * tx + (y * tz - z * ty),
            v[1] + w * ty + (z * tx - x * tz),
            v[2] + w * tz + (x * ty - y * tx)};
    }

    /** The inverse transform: world point into this pose's frame. */
    public float[] inverseTransformPoint(float[] p) {
        Pose inverse = new Pose(new float[3], new float[] {-qx(), -qy(), -qz(), qw()});
        return inverse.rotate(new float[] {p[0] - tx(), p[1] - ty(), p[2] - tz()});
    }
}
