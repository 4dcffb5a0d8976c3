// Stand-in for the GPU (OpenGL ES 2.0/3.0 under Robolectric): shaders compile, programs link and validate,
// objects get fresh names, and each draw call is counted (drawCalls, drawnVertices); nothing is rasterised, but
// once the camera's external texture is drawn after a clear, read-backs hold the camera's lens view (scaled to fill).
package standin.renderer;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import androidx.camera.core.Camera;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(GLES20.class)
public class ShadowGLES20Renderer {
    private static int nextName = 1;
    public static int drawCalls;
    public static int drawnVertices;
    private static boolean externalTextureBound;
    private static boolean cameraDrawn;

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
    protected static void glBindTexture(int target, int texture) {
        externalTextureBound = target == GLES11Ext.GL_TEXTURE_EXTERNAL_OES && texture != 0;
    }

    @Implementation
    protected static void glClear(int mask) {
        if ((mask & GLES20.GL_COLOR_BUFFER_BIT) != 0) {
            cameraDrawn = false;
        }
    }

    /** RGBA bytes from the buffer's start, top row first: the lens view if the camera was drawn, else left as it is. */
    @Implementation
    protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        Bitmap lens = Camera.lensView;
        if (!cameraDrawn || lens == null) {
            return;
        }
        int lensWidth = lens.getWidth(), lensHeight = lens.getHeight();
        int[] view = new int[lensWidth * lensHeight];
        lens.getPixels(view, 0, lensWidth, 0, 0, lensWidth, lensHeight);
        float scale = Math.max((float) width / lensWidth, (float) height / lensHeight);
        ByteBuffer rgba = ByteBuffer.allocate(width * height * 4).order(ByteOrder.nativeOrder());
        for (int row = 0; row < height; row++) {
            int lensY = Math.min(lensHeight - 1, (int) ((row - height / 2f) / scale + lensHeight / 2f));
            for (int col = 0; col < width; col++) {
                int lensX = Math.min(lensWidth - 1, (int) ((col - width / 2f) / scale + lensWidth / 2f));
                int c = view[lensY * lensWidth + lensX];
                rgba.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
            }
        }
        rgba.flip();
        Buffer out = pixels instanceof IntBuffer ? ((IntBuffer) pixels).duplicate() : ((ByteBuffer) pixels).duplicate();
        out.clear();
        if (out instanceof IntBuffer) {
            ((IntBuffer) out).put(rgba.asIntBuffer());
        } else {
            ((ByteBuffer) out).put(rgba);
        }
    }

    private static void draw() {
        cameraDrawn |= externalTextureBound;
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        draw();
        drawCalls++;
        drawnVertices += count;
    }

    @Implementation
    protected static void glDrawElements(int mode, int count, int type, int offset) {
        draw();
        drawCalls++;
        drawnVertices += count;
    }

    @Implementation
    protected static void glDrawElements(int mode, int count, int type, Buffer indices) {
        draw();
        drawCalls++;
        drawnVertices += count;
    }

    @Resetter
    public static void reset() {
        drawCalls = 0;
        drawnVertices = 0;
        externalTextureBound = false;
        cameraDrawn = false;
    }
}
