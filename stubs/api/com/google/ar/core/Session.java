// Stand-in for ARCore (a device service): a session over a simulated world — a camera pose (cameraPose,
// at the origin looking along -Z by default) and one floor plane 1.4 m below it.
package com.google.ar.core;

import android.content.Context;
import android.util.Size;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Session {
    private static final long FRAME_NANOS = 33_333_333L;

    /** Where the simulated phone camera is; tests may move it. */
    public Pose cameraPose = new Pose(new float[3], new float[] {0, 0, 0, 1});

    final Plane floor = new Plane(new Pose(new float[] {0, -1.4f, -2f}, new float[] {0, 0, 0, 1}), 6f, 6f);
    boolean resumed;
    int viewportWidth;
    int viewportHeight;

    private final CameraConfig backCamera = new CameraConfig("0", new Size(1920, 1080));
    private Config config = new Config(this);
    private CameraConfig cameraConfig = backCamera;
    private boolean displayGeometryChanged;
    private long frameCount;

    public Session(Context context) throws UnavailableDeviceNotCompatibleException {
        if (ArCoreApk.availability != ArCoreApk.Availability.SUPPORTED_INSTALLED) {
            throw new UnavailableDeviceNotCompatibleException("ARCore is not available: " + ArCoreApk.availability);
        }
    }

    public Config getConfig() {
        return config;
    }

    public void configure(Config config) {
        this.config = config;
    }

    public boolean isDepthModeSupported(Config.DepthMode mode) {
        return mode == Config.DepthMode.DISABLED;
    }

    /** The back camera runs at 30 fps only. */
    public List<CameraConfig> getSupportedCameraConfigs(CameraConfigFilter filter) {
        if (filter.targetFps.contains(CameraConfig.TargetFps.TARGET_FPS_30)) {
            return Collections.singletonList(backCamera);
        }
        return new ArrayList<>();
    }

    public CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void setCameraTextureName(int textureId) {
    }

    public void setDisplayGeometry(int displayRotation, int widthPx, int heightPx) {
        viewportWidth = widthPx;
        viewportHeight = heightPx;
        displayGeometryChanged = true;
    }

    public Frame update() {
        if (!resumed) {
            throw new IllegalStateException("Session is paused");
        }
        Frame frame = new Frame(this, ++frameCount * FRAME_NANOS, displayGeometryChanged);
        displayGeometryChanged = false;
        return frame;
    }

    public Anchor createAnchor(Pose pose) {
        return new Anchor(pose);
    }

    float aspectRatio() {
        return viewportHeight > 0 ? (float) viewportWidth / viewportHeight : 1f;
    }
}
