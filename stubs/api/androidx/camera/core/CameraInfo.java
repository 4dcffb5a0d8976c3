// Stand-in for CameraX (the camera device): facts about the bound camera.
package androidx.camera.core;

import android.view.Surface;

public class CameraInfo {
    private final int sensorOrientation;
    private final boolean flashUnit;

    CameraInfo(int sensorOrientation, boolean flashUnit) {
        this.sensorOrientation = sensorOrientation;
        this.flashUnit = flashUnit;
    }

    public boolean hasFlashUnit() {
        return flashUnit;
    }

    /** The sensor's rotation relative to a display at the given Surface.ROTATION_* value. */
    public int getSensorRotationDegrees(int relativeRotation) {
        int displayDegrees;
        switch (relativeRotation) {
            case Surface.ROTATION_90: displayDegrees = 90; break;
            case Surface.ROTATION_180: displayDegrees = 180; break;
            case Surface.ROTATION_270: displayDegrees = 270; break;
            default: displayDegrees = 0;
        }
        return (sensorOrientation - displayDegrees + 360) % 360;
    }
}
