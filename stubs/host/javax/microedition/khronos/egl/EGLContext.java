// Stand-in for the display's EGL entry point on the host: javax.* is not sandboxed by Robolectric, so the platform's
// native EGLImpl cannot load; getEGL() hands out the host EGL stand-in (standin.renderer.HostEgl) instead.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;
import standin.renderer.HostEgl;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new HostEgl();

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
