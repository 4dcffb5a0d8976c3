package com.ixnevan.libs.sceneview.helper

import android.content.Context
import android.hardware.display.DisplayManager
import com.google.ar.core.Session

/**
 * Helper to track the display rotations. In particular, the 180 degree rotations are not notified
 * by the onSurfaceChanged() callback, and thus they require listening to the android display
 * events.
 */
class DisplayRotationHelper(context: Context) : DisplayManager.DisplayListener {
	private val displayManager: DisplayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
	private val display = context.getDisplayCompat()
	private var viewportChanged = false
	private var viewportWidth = 0
	private var viewportHeight = 0
	private var onDisplayChangedCallback: (() -> Unit)? = null

	/** Registers the display listener. Should be called from activity's onResume. */
	fun onResume() {
		displayManager.registerDisplayListener(this, null)
	}

	/** Unregisters the display listener. Should be called from activity's onPause. */
	fun onPause() {
		displayManager.unregisterDisplayListener(this)
	}

	/**
	 * Records a change in surface dimensions. This will be later used by
	 * updateSessionIfNeeded(). Should be called from activity's onSurfaceChanged.
	 */
	fun onSurfaceChanged(width: Int, height: Int) {
		viewportWidth = width
		viewportHeight = height
		viewportChanged = true
	}

	/**
	 * Updates cached ArCore display rotation, only if there have been display changes (e.g rotation or
	 * dimension) before.
	 */
	fun updateSessionIfNeeded(session: Session) {
		if (viewportChanged) {
			session.setDisplayGeometry(display.rotation, viewportWidth, viewportHeight)
			viewportChanged = false
		}
	}

	val displayRotation get() = display.rotation

	fun registerOnDisplayChanged(callback: (() -> Unit)?) {
		onDisplayChangedCallback = callback
	}

	override fun onDisplayAdded(displayId: Int) {}
	override fun onDisplayRemoved(displayId: Int) {}

	override fun onDisplayChanged(displayId: Int) {
		viewportChanged = true
		onDisplayChangedCallback?.invoke()
	}
}
