package com.ixnevan.pilotmarkinglib.marking

import com.ixnevan.libs.sceneview.sceneform.math.Vector3

/**
 * This scale provider calculates the final scale factor for a 3D object such an arrow node or a 2D
 * object such the arrow drawn. The object can be of a default scale or can start with the given
 * initial scale factor. The object changes its scale based on the distance from the camera, if this
 * distance becomes less than [MAXIMUM_DISTANCE_TO_RESIZE] from the drawing node or greater
 * than [MINIMUM_DISTANCE_TO_RESIZE] from the drawing node. If the camera is within the those
 * distances than the object keeps the initial or default scale provided. The scale changes can still
 * be adjusted using the pinch gesture.
 *
 * @param defaultScale the initial scale factor.
 *
 * @see ScalePinchProvider
 */
class ScaleProvider(private val defaultScale: Float) {

	/**
	 * Scale pinch provider.
	 */
	val pinchScaleProvider = ScalePinchProvider()

	var currentScaleFactor = defaultScale
		private set

	/**
	 * Calculates the final scale factor for the 3D/2D object based on the camera pose and 3D/2D
	 * object position.
	 *
	 * @param camPosition  the camera position.
	 * @param arrowPosition the arrow node position.
	 * @return the calculated scale factor for the object.
	 */
	fun calculateCombinedScale(camPosition: Vector3, arrowPosition: Vector3): Float {
		// Camera scale
		val calculatedScale = calculateCameraScale(
			camPosition,
			arrowPosition,
			MAXIMUM_DISTANCE_TO_RESIZE,
			MINIMUM_DISTANCE_TO_RESIZE
		)

		// Take in account the pinch scaling factor
		currentScaleFactor = calculatedScale * pinchScaleProvider.pinchScale

		return currentScaleFactor
	}

	/**
	 * Calculates the camera scale for the 3D/2D object based on the camera position, the arrow node
	 * position and given distances range.
	 *
	 * @param camPosition         the camera position.
	 * @param arrowPosition        the arrow node position.
	 * @param maxDistanceToResize the maximum distance between camera and the arrow node position to
	 * resize.
	 * @param minDistanceToResize the minimum distance between camera and the arrow node position to
	 * resize.
	 * @return the calculated scale factor for the object.
	 */
	fun calculateCameraScale(
		camPosition: Vector3,
		arrowPosition: Vector3,
		maxDistanceToResize: Float,
		minDistanceToResize: Float
	): Float {

		val calculatedScale: Float = defaultScale

		val distance = camPosition.distanceTo(arrowPosition)
		if (distance < maxDistanceToResize) {
			val scaleFactor = calculatedScale / maxDistanceToResize
			return scaleFactor * distance
		}

		if (distance > minDistanceToResize) {
			val scaleFactor = calculatedScale / minDistanceToResize
			return scaleFactor * distance
		}

		return calculatedScale
	}

	/**
	 * Static values.
	 */
	companion object {
		private const val MAXIMUM_DISTANCE_TO_RESIZE = 0.3f
		private const val MINIMUM_DISTANCE_TO_RESIZE = 2.5f
	}
}
