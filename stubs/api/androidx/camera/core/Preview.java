// Stand-in for CameraX (the camera device): the preview use case; when bound with a provider it
// requests a surface of the largest 16:9 (or 4:3) size within the maximum resolution.
package androidx.camera.core;

import android.util.Size;

public class Preview extends UseCase {
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private final Size maxResolution;
    private final int aspectRatio;
    private SurfaceProvider surfaceProvider;
    private SurfaceRequest request;
    private boolean bound;

    private Preview(Size maxResolution, int aspectRatio) {
        this.maxResolution = maxResolution;
        this.aspectRatio = aspectRatio;
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        requestSurfaceIfReady();
    }

    @Override
    public void onBind(Camera camera) {
        bound = true;
        requestSurfaceIfReady();
    }

    @Override
    public void onUnbind() {
        bound = false;
        if (request != null) {
            request.finish();
            request = null;
        }
    }

    private void requestSurfaceIfReady() {
        if (bound && surfaceProvider != null) {
            if (request != null) {
                request.finish();
            }
            int width = maxResolution.getWidth();
            int height = aspectRatio == AspectRatio.RATIO_16_9 ? width * 9 / 16 : width * 3 / 4;
            if (height > maxResolution.getHeight()) {
                height = maxResolution.getHeight();
                width = aspectRatio == AspectRatio.RATIO_16_9 ? height * 16 / 9 : height * 4 / 3;
            }
            request = new SurfaceRequest(new Size(width, height));
            surfaceProvider.onSurfaceRequested(request);
        }
    }

    public static final class Builder {
        private Size maxResolution = new Size(1920, 1080);
        private int aspectRatio = AspectRatio.RATIO_4_3;

        public Builder setMaxResolution(Size resolution) {
            maxResolution = resolution;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Preview build() {
            return new Preview(maxResolution, aspectRatio);
        }
    }
}
