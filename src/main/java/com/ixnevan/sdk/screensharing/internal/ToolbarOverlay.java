/*
 * Holds the toolbar's measurements, icons and colour, and turns touches within its button areas
 * into Back and Menu key events. Its icon size also sets the extra height the capturer adds to the
 * screenshot.
 */
package com.ixnevan.sdk.screensharing.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import com.ixnevan.sdk.screensharing.resources.R;

public final class ToolbarOverlay extends LoggingComponent {

	public boolean handleTouch(int x, int y, boolean isDown, InputEventSender inputEventSender) {
		// A touch on a button sends that button's key event once, with the touch's down flag.
		if (this.backButtonBounds.contains(x, y)) {
			inputEventSender.sendKeyEvent(KeyEvent.KEYCODE_BACK, isDown, 0, false);
		}

		if (this.menuButtonBounds.contains(x, y)) {
			inputEventSender.sendKeyEvent(KeyEvent.KEYCODE_MENU, isDown, 0, false);
		}

		// The result tells the caller whether the point fell on the toolbar, whether or not a
		// button was hit.
		return this.toolbarBounds.contains(x, y);
	}

	public final float iconSize;
	public final float padding;
	public final float scale;
	public final Drawable backIcon;
	public final Drawable menuIcon;
	/**
	 * These bounds start empty and contain no point until they are set.
	 */
	public final RectF toolbarBounds = new RectF();
	public final Rect backButtonBounds = new Rect();
	public final Rect menuButtonBounds = new Rect();
	public final Paint paint;

	public ToolbarOverlay(float scale, Context context, InternalLogger logger) {
		super(logger);

		this.scale = scale;

		float density = context.getResources().getDisplayMetrics().density;
		// Icon size follows screen density, e.g. 18 × 3.0 = 54 pixels on a density-3 screen, where
		// padding comes to 15.
		this.iconSize = (float) 18.0 * density;
		this.padding = (float) 5.0 * density;
		this.backIcon = context.getDrawable(R.drawable.ic_arrow_back);
		// Bounds are truncated to whole pixels, e.g. 47.25 becomes 47.
		this.backIcon.setBounds(0, 0, (int) this.iconSize, (int) this.iconSize);
		this.menuIcon = context.getDrawable(R.drawable.ic_menu);
		this.menuIcon.setBounds(0, 0, (int) this.iconSize, (int) this.iconSize);
		this.paint = new Paint();
		this.paint.setColor(0xFF038FF4);
	}
}
