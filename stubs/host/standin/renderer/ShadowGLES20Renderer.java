// Stand-in for the GPU (OpenGL ES 2.0/3.0 under Robolectric): shaders compile, programs link and validate,
// objects get fresh names, and each draw call is counted (drawCalls, drawnVertices); nothing is rasterised.
package standin.renderer;

import android.opengl.GLES20;
import java.nio.Buffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(GLES20.class)
public class ShadowGLES20Renderer {
    private static int nextName = 1;
    public static int drawCalls;
    public static int drawnVertices;

    private static void genNames(int n, int[] names, int offset) {
        for (int i = 0; i < n; i++) {
            names[offset + i] = nextName++;
        }
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        genNames(n, textures, offset);
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset) {
        genNames(n, buffers, offset);
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
        genNames(n, framebuffers, offset);
    }

    @Implementation
    protected static void glGenRenderbuffers(int n, int[] renderbuffers, int offset) {
        genNames(n, renderbuffers, offset);
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return nextName++;
    }

    @Implementation
    protected static int glCreateProgram() {
        return nextName++;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        params[offset] = pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0;
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        boolean ok = pname == GLES20.GL_LINK_STATUS || pname == GLES20.GL_VALIDATE_STATUS;
        params[offset] = ok ? GLES20.GL_TRUE : 0;
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        return "";
    }

    @Implementation
    protected static String glGetProgramInfoLog(int program) {
        return "";
    }

    @Implementation
    protected static int glCheckFramebufferStatus(int target) {
        return GLES20.GL_FRAMEBUFFER_COMPLETE;
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        drawCalls++;
        drawnVertices += count;
    }

    @Implementation
    protected static void glDrawElements(int mode, int count, int type, int offset) {
        drawCalls++;
        drawnVertices += count;
    }

    @Implementation
    protected static void glDrawElements(int mode, int count, int type, Buffer indices) {
        drawCalls++;
        drawnVertices += count;
    }

    @Resetter
    public static void reset() {
        drawCalls = 0;
        drawnVertices = 0;
    }
}
