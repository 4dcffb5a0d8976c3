package com.ixnevan.sdk.screensharing.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;

import java.util.Collections;
import java.util.List;

/** Grabs the app's windows, lowest layer first, into one screenshot bitmap, at most ten times a second. */
public final class ScreenGrabber extends LoggingComponent {
	public static final long FRAME_INTERVAL_MS = 100;

	public final PixelCopyCapturer capturer;
	public long lastGrab;

	public ScreenGrabber(float scale, Context context, InternalLogger logger, ToolbarOverlay overlay) {
		super(logger);
		capturer = new PixelCopyCapturer(scale, context, logger, overlay);
	}

	/** Runs on the grab thread. */
	public void grab() {
		long wait = lastGrab + FRAME_INTERVAL_MS - SystemClock.uptimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		lastGrab = SystemClock.uptimeMillis();
		List<View> views = EventInjector.rootViews();
		Collections.sort(views, capturer.windowLayerSorter.layerComparator);
		for (View view : views) {
			capturer.captureOnUiThread(view);
		}
	}

	public Bitmap getBitmap() {
		return capturer.bitmap;
	}

	public void shutdown() {
		capturer.context.unregisterComponentCallbacks(capturer.configurationListener);
		capturer.copyThread.quitSafely();
	}
}
