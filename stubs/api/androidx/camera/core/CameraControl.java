// Stand-in for CameraX (the camera device): zoom and torch; their state is kept in linearZoom and torchOn.
package androidx.camera.core;

public class CameraControl {
    public float linearZoom;
    public boolean torchOn;

    /** Zoom from 0 (widest) to 1 (nearest), clamped. */
    public void setLinearZoom(float linearZoom) {
        this.linearZoom = Math.max(0f, Math.min(1f, linearZoom));
    }

    public void enableTorch(boolean torch) {
        torchOn = torch;
    }
}
