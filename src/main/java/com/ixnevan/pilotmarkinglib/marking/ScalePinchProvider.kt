package com.ixnevan.pilotmarkinglib.marking

/**
 * This scale pinch provider calculates the final pinch scale factor for a scalable object such
 * marker node or the marker drawn. The object can be of a default scale or can start with the given
 * initial scale factor.
 */
class ScalePinchProvider(
	defaultScale: Float = 1f,
	minMax: Pair<Float, Float> = Pair(MIN_PINCH_SCALE_FACTOR, MAX_PINCH_SCALE_FACTOR)
) {

	private val minScaleFactor: Float
	private val maxScaleFactor: Float

	/**
	 * Scale factor about the pinch operation.
	 */
	var pinchScale = defaultScale
		private set

	init {
		// Scale factor interval.
		minScaleFactor = minMax.first
		maxScaleFactor = minMax.second

		// Clamp scale factor.
		pinchScale = clamp(pinchScale, minScaleFactor, maxScaleFactor)
	}

	/**
	 * Sets the new scaling factor according to the pinch gesture changes.
	 *
	 * @param scaleFactor the new scale factor change.
	 * @return true, if the new calculated scale factor is different of the current scale factor.
	 */
	fun setPinchScaleFactor(scaleFactor: Float): Boolean {
		// Calculate scaling factor.
		val calculatedScaleFactor = clamp(scaleFactor * pinchScale, minScaleFactor, maxScaleFactor)
		val scaleChanged = calculatedScaleFactor != pinchScale

		pinchScale = calculatedScaleFactor

		return scaleChanged
	}

	/**
	 * @return a clamped value of a given value.
	 */
	private fun clamp(value: Float, minValue: Float, maxValue: Float): Float {
		var value = value
		if (value > maxValue) {
			value = maxValue
		} else if (value < minValue) {
			value = minValue
		}

		return value
	}

	/**
	 * Static values.
	 */
	companion object {
		private const val MIN_PINCH_SCALE_FACTOR = 0.5f
		private const val MAX_PINCH_SCALE_FACTOR = 2.0f
	}
}
