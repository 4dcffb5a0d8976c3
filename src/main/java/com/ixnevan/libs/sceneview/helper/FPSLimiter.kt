package com.ixnevan.libs.sceneview.helper

class FPSLimiter(targetFPS: Float) {
	private val minFrameTimeMillis: Long = (1000 / targetFPS).toLong()
	private var lastFrameTime = System.currentTimeMillis()

	/**
	 * Checks if the current time has passed the last frame time plus the minimum frame time.
	 * Only return true if two frames are not calculated back to back.
	 */
	fun canDoFrame(): Boolean {
		val currentTime = System.currentTimeMillis()
		val shouldDoFrame = currentTime - lastFrameTime >= minFrameTimeMillis
		if (shouldDoFrame) {
			lastFrameTime = currentTime
		}
		return shouldDoFrame
	}
}
