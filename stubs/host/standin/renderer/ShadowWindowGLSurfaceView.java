// Stand-in for the window system's surfaces, for GLSurfaceView: it gets the same window surface as any SurfaceView;
// GLSurfaceView's own code (its GL thread, on the host EGL stand-in) runs as it is.
package standin.renderer;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLSurfaceView.class)
public class ShadowWindowGLSurfaceView extends ShadowWindowSurfaceView {
    /**
     * The host's EGL contexts have no GL (EGLContextImpl.getGL() is null); asking them from the sandbox would tie
     * the sandbox's GL interface to the host loader's, which GL10 (never sandboxed) can't then load.
     */
    @Implements(className = "android.opengl.GLSurfaceView$EglHelper", isInAndroidSdk = false)
    public static class EglHelper {
        @Implementation
        protected GL createGL() {
            return null;
        }
    }
}
