package com.ixnevan.pilotmarkinglib.marking

/**
 * Objects that implement this interface can be rotated.
 */
interface RotatableMarker {

	/**
	 * Sets the new rotation angle.
	 *
	 * @param rotationAngle the new rotation angle
	 */
	fun setRotationAngle(rotationAngle: Float)
}
