// Stand-in for CameraX (the camera device): something bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
    public abstract void onBind(Camera camera);

    public abstract void onUnbind();
}
