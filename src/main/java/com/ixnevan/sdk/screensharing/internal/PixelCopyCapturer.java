/*
 * Captures the app's own view hierarchy into a scaled ARGB_8888 screenshot bitmap. A caller thread
 * posts captureView to the main thread and blocks on a shared AtomicBoolean. The main thread draws
 * the view into the canvas, then walks the tree and requests a PixelCopy for every visible
 * SurfaceView, whose content a normal draw leaves out. Each copy lands in a temporary bitmap on
 * the dedicated copy thread, where it is scaled and drawn into the screenshot; this completes a
 * future the main thread waits on before it wakes the caller. The bitmap is taller than the
 * display by the toolbar's icon height.
 */
package com.ixnevan.sdk.screensharing.internal;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixnevan.sdk.screensharing.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PixelCopyCapturer extends LoggingComponent {

	public final void captureOnUiThread(final View view) {
		// Draws the view on the main thread and blocks until drawing and all pixel copies have finished.
		final AtomicBoolean pixelcopyActive = new AtomicBoolean(true);

		// Must not be called from the main thread, because the posted runnable could not run while
		// this thread waits below.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				captureView(view, pixelcopyActive);
			}
		});

		// The flag is checked again under the lock, so a capture that ends between the first check
		// and wait() cannot leave this thread waiting for a notify that already happened.
		// captureView clears the flag before it notifies.
		if (pixelcopyActive.get()) {
			boolean interrupted = false;
			synchronized (pixelcopyActive) {
				while (pixelcopyActive.get()) {
					try {
						// An interrupt is logged and remembered, and waiting continues until the
						// capture has finished.
						pixelcopyActive.wait();
					} catch (InterruptedException e) {
						interrupted = true;
						Logger logger = this.logger.logger;
						if(logger != null)
							logger.e("TeamViewer", "interruptedexception while waiting for ui thread");
					}
				}
			}
			if (interrupted)
				Thread.currentThread().interrupt();
		}
	}

	public final int getScaledWidth() {
		// Example: a 1080-pixel-wide display at scale 0.5 gives 540.
		return (int) (this.displayMetrics.widthPixels * scale);
	}

	public final int getScaledHeight() {
		int toolbarHeight = (int) this.overlay.iconSize;
		// The toolbar height is added unscaled. Example: 2400 × 0.5 + 47 (18 × 2.625 density,
		// truncated) = 1247.
		return (int) (this.displayMetrics.heightPixels * scale) + toolbarHeight;
	}

	public PixelCopyCapturer(float scale, Context context, InternalLogger logger,
			ToolbarOverlay toolbarOverlay) {
		super(logger);

		this.scale = scale;
		this.context = context;
		this.overlay = toolbarOverlay;

		this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		this.display.getRealMetrics(this.displayMetrics);

		// Registered so that rotation or other configuration changes refresh the display metrics;
		// the bitmap allocated below keeps its size.
		this.context.registerComponentCallbacks(this.configurationListener);

		getLogger().logInfo("creating ARGB_8888 bitmap width=" + getScaledWidth() + " height=" + getScaledHeight());

		this.bitmap = createBitmap(null, getScaledWidth(), getScaledHeight());
		this.canvas = new Canvas(this.bitmap);
		// The canvas scale lets views draw in full-size display coordinates while landing in the
		// smaller bitmap.
		this.canvas.scale(this.scale, this.scale);

		this.paint = new Paint();
		this.paint.setColor(Color.BLACK);

		this.windowLayerSorter = new WindowLayerSorter(this.getLogger());

		// Fills the whole bitmap black, including the toolbar strip at the bottom.
		this.canvas.drawPaint(this.paint);

		// Copy results are delivered on this thread, because the main thread is blocked in
		// captureView waiting for them.
		this.copyThread = new HandlerThread("TV:PixelCopyThread");
		this.copyThread.start();

		this.mainHandler = new Handler(Looper.getMainLooper());
	}

	public static Bitmap createBitmap(Bitmap bitmap, int scaledWidth, int scaledHeight) {
		return Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
	}

	public static void scaleRect(Rect rect, float factor) {
		// Rounds each edge separately. Example: (10, 21, 30, 41) at 0.5 becomes (5, 11, 15, 21),
		// since 10.5 and 20.5 round up.
		rect.set(Math.round(rect.left * factor),
				Math.round(rect.top * factor),
				Math.round(rect.right * factor),
				Math.round(rect.bottom * factor));
	}

	public final Handler mainHandler;
	public final HandlerThread copyThread;
	public final ComponentCallbacks configurationListener = new ComponentCallbacks() {
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			// Only the metrics are reread, so later calls to getScaledWidth and getScaledHeight
			// reflect the new size.
			display.getRealMetrics(displayMetrics);
		}

		@Override
		public void onLowMemory() {

		}
	};

	public final Paint paint;
	public Context context;
	public final ToolbarOverlay overlay;
	public final DisplayMetrics displayMetrics = new DisplayMetrics();
	public final WindowLayerSorter windowLayerSorter;

	public Bitmap bitmap;

	public final float scale;
	public final Canvas canvas;
	public final Display display;

	private void captureView(View view, AtomicBoolean pixelcopyActive) { // on ui thread!
		try {
			// A detached view has nothing to draw, so the waiter is released at once.
			if (!view.isAttachedToWindow()) {
				pixelcopyActive.set(false);
				synchronized (pixelcopyActive) {
					pixelcopyActive.notify();
				}
				return;
			}

			// A normal draw leaves SurfaceView areas empty, so their pixels are copied separately
			// below.
			view.draw(this.canvas);
			List<Future<Boolean>> futures = new ArrayList<>();
			collectSurfaceViews(view, futures);
			try {
				// Blocks the main thread until each copy has been drawn into the screenshot on the
				// copy thread. Futures for invisible views are already complete.
				for (Future<Boolean> f : futures) {
					f.get();
				}
			} catch (InterruptedException | ExecutionException e) {
				Logger logger = this.logger.logger;
				if (logger != null)
					logger.e("TeamViewer", "interruptedexception while waiting for pixel copy thread");
			}
		} catch (RuntimeException e) {
			// ignored, the waiting thread is released below
		} finally {
			// Runs on every path, runtime exceptions included, so the caller in captureOnUiThread
			// is never left waiting on this flag.
			pixelcopyActive.set(false);
			synchronized (pixelcopyActive) {
				pixelcopyActive.notify();
			}
		}

	}

	private void onPixelCopyFinished(CompletableFuture<Boolean> result, SurfaceView view, Rect textureArea,
			Rect imageArea, Bitmap tmp, int copyResult) {
		boolean success = false;

		// Runs on the copy thread. A failed copy still completes the future, with false, so the
		// main thread stops waiting.
		if (copyResult == PixelCopy.SUCCESS && bitmap != null) {
			// from API level 28 on, move the target area from window into screen coordinates
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				// Example: a view at screen (0, 100) inside a window at (0, 40) shifts the target
				// by (0, 60).
				int copyLocation[] = { 0, 0 };
				view.getLocationOnScreen(copyLocation);
				int rootLocation[] = { 0, 0 };
				view.getLocationInWindow(rootLocation);
				textureArea.offset(copyLocation[0] - rootLocation[0], copyLocation[1] - rootLocation[1]);
			}

			// Both rects are brought to bitmap scale here; the temporary bitmap was already
			// allocated at the scaled size.
			scaleRect(imageArea, this.scale);
			scaleRect(textureArea, this.scale);

			// draw to the screenshot bitmap (srcRect, dstRect)
			new Canvas(bitmap).drawBitmap(tmp,
					imageArea /* input rect */,
					textureArea /* output rect (scaled) */, null);
			success = true;
		}
		result.complete(success);
	}

	// copies the visible part of a single surface view into the screenshot
	public final Future<Boolean> copySurfaceView(final SurfaceView view)
	{
		// visible area in the view's own coordinates, the source area within the copy
		Rect imageArea = new Rect();

		// A fully hidden view yields a finished false future and no copy request.
		if (!view.getLocalVisibleRect(imageArea)) {
			return CompletableFuture.completedFuture(false);
		}

		// visible area in window coordinates, the target area in the screenshot
		Rect textureArea = new Rect();
		if (!view.getGlobalVisibleRect(textureArea)) {
			return CompletableFuture.completedFuture(false);
		}

		// Sized to the view's drawn size times the capture scale. Example: 1080 × 1.0 × 0.5 = 540
		// pixels wide.
		final Bitmap tmp = Bitmap.createBitmap(
				Math.round(view.getWidth() * view.getScaleX() * this.scale),
				Math.round(view.getHeight() * view.getScaleY() * this.scale), Bitmap.Config.ARGB_8888);

		/* first the content of the surface is copied into a temporary bitmap,
		which is drawn into the screenshot once the copy has finished. */

		CompletableFuture<Boolean> result = new CompletableFuture<>();

		// The callback is delivered on copyThread's looper rather than the main one, since the
		// main thread is blocked on the returned future.
		PixelCopy.request(view, tmp,
				copyResult -> onPixelCopyFinished(result, view, textureArea, imageArea, tmp, copyResult),
				new Handler(copyThread.getLooper()));

		return result;
	}

	public final void collectSurfaceViews(View view, List<Future<Boolean>> futures)
			// walks the whole view tree
			{
		// surface views are only copied from API level 25 on
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
			// On older versions no futures are added, so only the plain view drawing is captured.
			return;
		}

		// A hidden view also hides its whole subtree, so the walk stops here.
		if (!view.isShown()) {
			return;
		}

		if (view instanceof ViewGroup) {
			final ViewGroup vGroup = (ViewGroup) view;
			for (int i = 0; i < vGroup.getChildCount(); i++) {
				final View viewChild = vGroup.getChildAt(i);
				if (viewChild != null) {
					collectSurfaceViews(viewChild, futures);
				}
			}
		} else if (view instanceof SurfaceView) {
			// SurfaceView is not a ViewGroup, so this branch only sees leaves of the tree.
			futures.add(copySurfaceView((SurfaceView) view));
		}
	}
}
