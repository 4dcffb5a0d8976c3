package com.ixnevan.pilotmarkinglib.marking

/**
 * Objects that implement this interface can be scaled.
 */
interface ScalableMarker {

	/**
	 * Sets the new scale factor.
	 *
	 * @param pinchScaleFactor the new scale factor that contains the calculated pinch gesture scaling
	 */
	fun setPinchScaleFactor(pinchScaleFactor: Float)
}
