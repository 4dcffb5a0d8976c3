// Stand-in for the window system's surfaces (SurfaceView under Robolectric): a SurfaceView that is shown and laid
// out gets a Surface, and its holder's callbacks hear created, changed (view size or fixed size) and destroyed.
package standin.renderer;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowWindowSurfaceView extends ShadowSurfaceView {
    @RealObject
    private SurfaceView realView;
    private final WindowSurfaceHolder holder = new WindowSurfaceHolder();

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** The platform calls this on layout and visibility changes. */
    @Implementation
    protected void updateSurface() {
        holder.update();
    }

    private class WindowSurfaceHolder implements SurfaceHolder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Surface surface;
        private int fixedWidth;
        private int fixedHeight;
        private int width;
        private int height;

        void update() {
            boolean shown = realView.isShown() && realView.getWidth() > 0 && realView.getHeight() > 0;
            if (!shown) {
                if (surface != null) {
                    for (Callback callback : new ArrayList<>(callbacks)) {
                        callback.surfaceDestroyed(this);
                    }
                    surface = null;
                    width = 0;
                    height = 0;
                }
                return;
            }
            if (surface == null) {
                surface = new Surface(new SurfaceTexture(0));
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.surfaceCreated(this);
                }
            }
            int w = fixedWidth > 0 ? fixedWidth : realView.getWidth();
            int h = fixedHeight > 0 ? fixedHeight : realView.getHeight();
            if (w != width || h != height) {
                width = w;
                height = h;
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.surfaceChanged(this, PixelFormat.RGBA_8888, w, h);
                }
            }
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
            fixedWidth = width;
            fixedHeight = height;
            update();
        }

        @Override
        public void setSizeFromLayout() {
            setFixedSize(0, 0);
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Canvas lockCanvas() {
            return null;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return null;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, width, height);
        }

        @Override
        public Surface getSurface() {
            return surface;
        }
    }
}
