// Stand-in for ARCore (a device service): the simulated back camera's one configuration.
package com.google.ar.core;

import android.util.Size;

public class CameraConfig {
    public enum TargetFps { TARGET_FPS_30, TARGET_FPS_60 }

    private final String cameraId;
    private final Size textureSize;

    CameraConfig(String cameraId, Size textureSize) {
        this.cameraId = cameraId;
        this.textureSize = textureSize;
    }

    public String getCameraId() {
        return cameraId;
    }

    public Size getTextureSize() {
        return textureSize;
    }
}
