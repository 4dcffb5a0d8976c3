// Stand-in for ARCore (a device service): one update of the simulated world (camera pose, one floor plane).
package com.google.ar.core;

import com.google.ar.core.exceptions.NotYetAvailableException;
import android.media.Image;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Frame {
    private static final float FEATURE_SPACING = 0.5f;

    private final Session session;
    private final long timestamp;
    private final boolean displayGeometryChanged;
    private final Camera camera;

    Frame(Session session, long timestamp, boolean displayGeometryChanged) {
        this.session = session;
        this.timestamp = timestamp;
        this.displayGeometryChanged = displayGeometryChanged;
        this.camera = new Camera(session);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean hasDisplayGeometryChanged() {
        return displayGeometryChanged;
    }

    public Camera getCamera() {
        return camera;
    }

    public LightEstimate getLightEstimate() {
        return new LightEstimate();
    }

    /** The floor is seen (and so updated) in every frame while tracking. */
    @SuppressWarnings("unchecked")
    public <T extends Trackable> Collection<T> getUpdatedTrackables(Class<T> filterType) {
        if (filterType.isAssignableFrom(Plane.class) && session.resumed) {
            return Collections.singletonList((T) session.floor);
        }
        return Collections.emptyList();
    }

    /** Casts the ray through view pixel (x, y) and returns where it meets the floor, if it does. */
    public List<HitResult> hitTest(float xPx, float yPx) {
        List<HitResult> hits = new ArrayList<>();
        if (session.viewportWidth <= 0 || session.viewportHeight <= 0 || !session.resumed) {
            return hits;
        }
        float tan = (float) Math.tan(Math.toRadians(Camera.FOV_Y_DEGREES / 2));
        float ndcX = 2f * xPx / session.viewportWidth - 1f;
        float ndcY = 1f - 2f * yPx / session.viewportHeight;
        Pose cameraPose = session.cameraPose;
        float[] dir = cameraPose.rotate(new float[] {ndcX * tan * session.aspectRatio(), ndcY * tan, -1f});
        float[] origin = cameraPose.getTranslation();
        Plane floor = session.floor;
        float[] normal = floor.getCenterPose().rotate(new float[] {0, 1, 0});
        float[] center = floor.getCenterPose().getTranslation();
        float denominator = dot(normal, dir);
        if (Math.abs(denominator) < 1e-6f) {
            return hits;
        }
        float t = (dot(normal, center) - dot(normal, origin)) / denominator;
        if (t <= 0) {
            return hits;
        }
        float[] point = {origin[0] + dir[0] * t, origin[1] + dir[1] * t, origin[2] + dir[2] * t};
        Pose hitPose = new Pose(point, floor.getCenterPose().getRotationQuaternion());
        if (floor.isPoseInPolygon(hitPose)) {
            float length = (float) Math.sqrt(dot(dir, dir));
            hits.add(new HitResult(hitPose, t * length, floor));
        }
        return hits;
    }

    /** Feature points on a grid over the floor, all seen with high confidence. */
    public PointCloud acquirePointCloud() {
        Plane floor = session.floor;
        int nx = (int) (floor.getExtentX() / FEATURE_SPACING), nz = (int) (floor.getExtentZ() / FEATURE_SPACING);
        FloatBuffer points = FloatBuffer.allocate((nx + 1) * (nz + 1) * 4);
        for (int i = 0; i <= nx; i++) {
            for (int j = 0; j <= nz; j++) {
                float[] p = floor.getCenterPose().transformPoint(new float[] {
                    i * FEATURE_SPACING - floor.getExtentX() / 2, 0, j * FEATURE_SPACING - floor.getExtentZ() / 2});
                points.put(p).put(0.9f);
            }
        }
        points.flip();
        return new PointCloud(points, timestamp);
    }

    /** Maps quad corners from GL device coordinates (or view-normalized ones) to the camera texture. */
    public void transformCoordinates2d(Coordinates2d inputType, float[] input, Coordinates2d outputType, float[] output) {
        for (int i = 0; i + 1 < input.length; i += 2) {
            if (inputType == Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES) {
                output[i] = (input[i] + 1f) / 2f;
                output[i + 1] = (1f - input[i + 1]) / 2f;
            } else {
                output[i] = input[i];
                output[i + 1] = input[i + 1];
            }
        }
    }

    /** The simulated device has no depth sensor. */
    public Image acquireDepthImage16Bits() throws NotYetAvailableException {
        throw new NotYetAvailableException("No depth in the simulated world");
    }

    /** The simulated device has no depth sensor: no confidence anywhere. */
    public float getDepthRegionConfidence(int left, int top, int width, int height) {
        return 0f;
    }

    private static float dot(float[] a, float[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }
}
