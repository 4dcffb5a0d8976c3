// Stand-in for libopengltext (native text rendering) under Robolectric: a FontEntry is the TrueType font at its
// path, read with java.awt; a device path the host lacks (/system/fonts/...) is read under the emulated device
// root (system property standin.deviceRoot, default target/device), where the build copies a host font.
package standin.opengltext;

import java.awt.Font;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixnevan.libs.opengltext.FontEntry", isInAndroidSdk = false)
public class ShadowFontEntry {
    static final Map<Long, Font> FONTS = new HashMap<>();
    private static long nextHandle = 1;

    @Implementation
    protected long nativeCreate(float sizePoints, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            file = new File(System.getProperty("standin.deviceRoot", "target/device"), path);
        }
        try {
            Font font = Font.createFont(Font.TRUETYPE_FONT, file).deriveFont(sizePoints);
            synchronized (FONTS) {
                FONTS.put(nextHandle, font);
                return nextHandle++;
            }
        } catch (Exception e) {
            return 0L;
        }
    }

    @Implementation
    protected void nativeDelete(long fontEntry) {
        synchronized (FONTS) {
            FONTS.remove(fontEntry);
        }
    }
}
