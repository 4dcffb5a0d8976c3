// Stand-in for ARCore (a device service): the simulated phone camera, a pinhole with a 60° vertical view.
package com.google.ar.core;

public class Camera {
    static final float FOV_Y_DEGREES = 60f;

    private final Session session;

    Camera(Session session) {
        this.session = session;
    }

    public Pose getPose() {
        return session.cameraPose;
    }

    public Pose getDisplayOrientedPose() {
        return session.cameraPose;
    }

    public TrackingState getTrackingState() {
        return session.resumed ? TrackingState.TRACKING : TrackingState.PAUSED;
    }

    public TrackingFailureReason getTrackingFailureReason() {
        return TrackingFailureReason.NONE;
    }

    /** World to camera: the inverse of the camera pose, column-major. */
    public void getViewMatrix(float[] viewMatrix, int offset) {
        Pose pose = session.cameraPose;
        float[] model = new float[16];
        float[] x = pose.rotate(new float[] {1, 0, 0});
        float[] y = pose.rotate(new float[] {0, 1, 0});
        float[] z = pose.rotate(new float[] {0, 0, 1});
        System.arraycopy(new float[] {x[0], x[1], x[2], 0, y[0], y[1], y[2], 0, z[0], z[1], z[2], 0,
            pose.tx(), pose.ty(), pose.tz(), 1}, 0, model, 0, 16);
        android.opengl.Matrix.invertM(viewMatrix, offset, model, 0);
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        android.opengl.Matrix.perspectiveM(dest, offset, FOV_Y_DEGREES, session.aspectRatio(), near, far);
    }
}
