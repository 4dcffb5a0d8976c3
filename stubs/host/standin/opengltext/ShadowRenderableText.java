// Stand-in for libopengltext (native text rendering) under Robolectric: lays the text out in its font (java.awt
// glyph bounds, in points, y up from the baseline) and renders it as one textured quad per glyph through GL.
package standin.opengltext;

import android.opengl.GLES20;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixnevan.libs.opengltext.RenderableText", isInAndroidSdk = false)
public class ShadowRenderableText {
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
    private static final Map<Long, float[]> TEXTS = new HashMap<>();
    private static long nextHandle = 1;

    /** 0 when the font is unknown or cannot show every character (e.g. colour emojis). */
    @Implementation
    protected long nativeCreate(long fontEntry, String text, float[] color, int atlasWidth, int atlasHeight) {
        Font font;
        synchronized (ShadowFontEntry.FONTS) {
            font = ShadowFontEntry.FONTS.get(fontEntry);
        }
        if (font == null || font.canDisplayUpTo(text) != -1) {
            return 0L;
        }
        GlyphVector glyphs = font.createGlyphVector(CONTEXT, text);
        Rectangle2D bounds = glyphs.getVisualBounds();
        float[] layout = {(float) bounds.getMinX(), (float) bounds.getMaxX(),
            (float) -bounds.getMaxY(), (float) -bounds.getMinY(), glyphs.getNumGlyphs()};
        synchronized (TEXTS) {
            TEXTS.put(nextHandle, layout);
            return nextHandle++;
        }
    }

    @Implementation
    protected void nativeDelete(long renderableText) {
        synchronized (TEXTS) {
            TEXTS.remove(renderableText);
        }
    }

    @Implementation
    protected void nativeRender(long renderableText, int textureUnit) {
        GLES20.glActiveTexture(textureUnit);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6 * (int) layout(renderableText)[4]);
    }

    @Implementation
    protected float nativeGetStartX(long renderableText) {
        return layout(renderableText)[0];
    }

    @Implementation
    protected float nativeGetEndX(long renderableText) {
        return layout(renderableText)[1];
    }

    @Implementation
    protected float nativeGetStartY(long renderableText) {
        return layout(renderableText)[2];
    }

    @Implementation
    protected float nativeGetEndY(long renderableText) {
        return layout(renderableText)[3];
    }

    private static float[] layout(long handle) {
        synchronized (TEXTS) {
            return TEXTS.get(handle);
        }
    }
}
