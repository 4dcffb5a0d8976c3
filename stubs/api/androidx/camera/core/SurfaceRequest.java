// Stand-in for CameraX (the camera device): the camera asks its preview's provider for a surface to fill.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;
import androidx.core.util.Consumer;
import java.util.concurrent.Executor;

public class SurfaceRequest {
    private final Size resolution;
    private Surface surface;
    private Executor resultExecutor;
    private Consumer<Result> resultListener;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }

    /** The camera is done with the surface (unbound): tells the provider it was used. */
    void finish() {
        if (resultListener != null) {
            Result result = new Result(surface != null
                ? Result.RESULT_SURFACE_USED_SUCCESSFULLY : Result.RESULT_WILL_NOT_PROVIDE_SURFACE);
            Consumer<Result> listener = resultListener;
            resultListener = null;
            resultExecutor.execute(() -> listener.accept(result));
        }
    }

    public static class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
        public static final int RESULT_WILL_NOT_PROVIDE_SURFACE = 4;

        private final int resultCode;

        Result(int resultCode) {
            this.resultCode = resultCode;
        }

        public int getResultCode() {
            return resultCode;
        }
    }
}
