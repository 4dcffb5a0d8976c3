// Stand-in for CameraX (the camera device): a bound camera (back camera: sensor at 90°, with a flash); lensView is what the lens sees.
package androidx.camera.core;

import android.graphics.Bitmap;

public class Camera {
    /** What the lens sees, upright; the GPU stand-in reads it back where the camera image is drawn. */
    public static Bitmap lensView;

    private final CameraInfo cameraInfo;
    private final CameraControl cameraControl = new CameraControl();

    public Camera(CameraSelector selector) {
        cameraInfo = new CameraInfo(selector.lensFacing == CameraSelector.LENS_FACING_BACK ? 90 : 270,
            selector.lensFacing == CameraSelector.LENS_FACING_BACK);
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }
}
