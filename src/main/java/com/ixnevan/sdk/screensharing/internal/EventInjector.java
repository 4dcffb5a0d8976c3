package com.ixnevan.sdk.screensharing.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Delivers the remote side's input events to the app's top window, on the main thread. */
public final class EventInjector extends LoggingComponent {
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final WindowLayerSorter windowLayerSorter;

	public EventInjector(Context context, InternalLogger logger) {
		super(logger);
		windowLayerSorter = new WindowLayerSorter(logger);
	}

	public void enqueue(InputEvent event) {
		mainHandler.post(() -> {
			List<View> views = rootViews();
			if (views.isEmpty()) {
				logger.logError("no window to inject input into");
				return;
			}
			Collections.sort(views, windowLayerSorter.layerComparator);
			View top = views.get(views.size() - 1);
			if (event instanceof MotionEvent) {
				top.dispatchTouchEvent((MotionEvent) event);
			} else if (event instanceof KeyEvent) {
				top.dispatchKeyEvent((KeyEvent) event);
			}
		});
	}

	/** The root views of this process's windows (WindowManagerGlobal.mViews). */
	public static List<View> rootViews() {
		try {
			Class<?> global = Class.forName("android.view.WindowManagerGlobal");
			Object instance = global.getMethod("getInstance").invoke(null);
			Field views = global.getDeclaredField("mViews");
			views.setAccessible(true);
			synchronized (instance) {
				@SuppressWarnings("unchecked") List<View> list = (List<View>) views.get(instance);
				return new ArrayList<>(list);
			}
		} catch (ReflectiveOperationException e) {
			return new ArrayList<>();
		}
	}
}
