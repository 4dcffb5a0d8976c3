package com.ixnevan.libs.sceneview.helper

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.Display
import android.view.Surface

class CameraSensorHelper(context: Context) {
	private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
	private val display: Display = context.getDisplayCompat()

	fun getCameraSensorRelativeViewportAspectRatio(cameraId: String, viewportWidth: Int, viewportHeight: Int): Float {
		val cameraSensorToDisplayRotation = getCameraSensorToDisplayRotation(cameraId)
		// Camera sensor orientation is 90 or 270 degrees, so swap height and width.
		return when (cameraSensorToDisplayRotation) {
			0, 180 -> viewportWidth.toFloat() / viewportHeight
			90, 270 -> viewportHeight.toFloat() / viewportWidth
			else -> throw RuntimeException("Unhandled rotation: $cameraSensorToDisplayRotation")
		}
	}

	/*
   Returns the rotation of the camera sensor relative to the device's
   current orientation.
*/
	fun getCameraSensorToDisplayRotation(cameraId: String): Int {
		val characteristics: CameraCharacteristics = try {
			cameraManager.getCameraCharacteristics(cameraId)
		} catch (e: CameraAccessException) {
			throw RuntimeException("Unable to determine display orientation", e)
		}

		// Get the correlation between the sensor and device orientation.
		val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!

		// Get the current rotation from the display.
		val deviceRotationDegrees = toDegrees(display.rotation)

		// Calculate the rotation relative to the camera orientation that makes
		// the image upright relative to the device orientation.
		return (sensorOrientation - deviceRotationDegrees + 360) % 360
	}

	// Returns Pair<Size, isRotated>
	fun getCorrectedSize(cameraRotation: Int, textureSize: Size): Pair<Size, Boolean> {
		// If the device's surface has been rotated against the camera's rotation,
		// then swap output width / height to optimize buffer allocations.
		return when (cameraRotation) {
			0, 180 -> Size(textureSize.width, textureSize.height) to false
			90, 270 -> Size(textureSize.height, textureSize.width) to true
			else -> throw IllegalArgumentException()
		}
	}

	// Returns Pair<Size, isRotated>
	fun getCorrectedSize(cameraId: String, textureSize: Size): Pair<Size, Boolean> {
		val cameraRotation = getCameraSensorToDisplayRotation(cameraId)
		return getCorrectedSize(cameraRotation, textureSize)
	}

	fun getStraightCameraTextureCoordinatesForViewport(
		cameraTextureWidth: Float,
		cameraTextureHeight: Float,
		viewportWidth: Float,
		viewportHeight: Float
	): FloatArray {
		// Texture does not get rotated by GPU.
		val (offset, applyOnCoordV) = calculateTextureCoordOffset(
			cameraTextureWidth,
			cameraTextureHeight,
			viewportWidth,
			viewportHeight
		)

		val texCoords = floatArrayOf(
			0F, 0F, // top left
			1F, 0F, // bottom left
			1F, 1F, // bottom right
			0F, 1F // top right
		)
		adaptTexCoords(texCoords, offset, applyOnCoordV)
		return texCoords
	}

	// Transforms the ArCore texture coordinates (that represent the full screen) to most
	// suitable texture coordinates (that represent the pixels from camera image),
	// based on the viewport.
	//
	// When the viewport is wider than the camera image, the offset is applied on the v
	// coordinate; when the viewport is taller, it is applied on the u coordinate.
	private fun calculateTextureCoordOffset(
		cameraWidth: Float,
		cameraHeight: Float,
		viewportWidth: Float,
		viewportHeight: Float
	): Pair<Float, Boolean> {
		val aspectRatio = viewportWidth / viewportHeight
		val offset: Float
		val applyOnVCoord: Boolean
		if (cameraWidth / viewportWidth < cameraHeight / viewportHeight) {
			// Option for wide viewport.
			val u1 = cameraWidth / aspectRatio
			offset = (u1 / cameraHeight) / 2
			applyOnVCoord = true
		} else {
			// Option for tall viewport.
			val v1 = cameraHeight * aspectRatio
			offset = (v1 / cameraWidth) / 2
			applyOnVCoord = false
		}
		return offset to applyOnVCoord
	}

	fun getRotatedCameraTextureCoordinatesForViewport(
		cameraTextureWidth: Float,
		cameraTextureHeight: Float,
		viewportWidth: Float,
		viewportHeight: Float,
		cameraId: String
	): FloatArray {
		val (size, cameraIsRotated) = getCorrectedSize(cameraId, Size(cameraTextureWidth.toInt(), cameraTextureHeight.toInt()))
		val cameraRotation = getCameraSensorToDisplayRotation(cameraId)

		return getRotatedCameraTextureCoordinatesForViewport(
			size.width.toFloat(),
			size.height.toFloat(),
			viewportWidth,
			viewportHeight,
			cameraRotation,
			cameraIsRotated
		)
	}

	fun getRotatedCameraTextureCoordinatesForViewport(
		cameraOrientationConsideredWidth: Float, // Needs corrected size respecting camera rotation
		cameraOrientationConsideredHeight: Float, // Needs corrected size respecting camera rotation
		viewportWidth: Float,
		viewportHeight: Float,
		cameraRotation: Int,
		cameraIsRotated: Boolean
	): FloatArray {
		val (offset, applyOnVCoord) = calculateTextureCoordOffset(
			cameraOrientationConsideredWidth,
			cameraOrientationConsideredHeight,
			viewportWidth,
			viewportHeight
		)
		val texCoords = getTexCoordinatesForRotatedTexture(cameraRotation)
		adaptTexCoords(texCoords, offset, if(applyOnVCoord) !cameraIsRotated else cameraIsRotated)
		return texCoords
	}

	private fun adaptTexCoords(
		quadTexCoords: FloatArray,
		offset: Float,
		applyOnCoordV: Boolean
	) {
		if (applyOnCoordV) {
			quadTexCoords[1] = adaptTexCoords(quadTexCoords[1], offset)
			quadTexCoords[3] = adaptTexCoords(quadTexCoords[3], offset)
			quadTexCoords[5] = adaptTexCoords(quadTexCoords[5], offset)
			quadTexCoords[7] = adaptTexCoords(quadTexCoords[7], offset)
		} else {
			quadTexCoords[0] = adaptTexCoords(quadTexCoords[0], offset)
			quadTexCoords[2] = adaptTexCoords(quadTexCoords[2], offset)
			quadTexCoords[4] = adaptTexCoords(quadTexCoords[4], offset)
			quadTexCoords[6] = adaptTexCoords(quadTexCoords[6], offset)
		}
	}

	private fun adaptTexCoords(texCoordValue: Float, offset: Float) =
		if (texCoordValue == 1F) {
			0.5F + offset
		} else {
			0.5F - offset
		}

	// Texture coordinates applied for quads cause camera texture to be rotated by 90/270/180 degrees CW.
	// They don't change position of quad, only texture gets rotated.
	private fun getTexCoordinatesForRotatedTexture(cameraRotation: Int): FloatArray {
		val cameraTextureCoords = when (cameraRotation) {
			0 -> cameraTextureCoords0
			90 -> cameraTextureCoords90
			180 -> cameraTextureCoords180
			270 -> cameraTextureCoords270
			else -> throw IllegalArgumentException()
		}
		return cameraTextureCoords.clone()
	}

	private fun toDegrees(rotation: Int): Int {
		return when (rotation) {
			Surface.ROTATION_0 -> 0
			Surface.ROTATION_90 -> 90
			Surface.ROTATION_180 -> 180
			Surface.ROTATION_270 -> 270
			else -> throw RuntimeException("Unknown rotation $rotation")
		}
	}

	companion object {
		private val cameraTextureCoords180 = floatArrayOf(
			1F, 0F, // top left
			0F, 0F, // bottom left
			0F, 1F, // bottom right
			1F, 1F // top right
		)

		private val cameraTextureCoords270 = floatArrayOf(
			0F, 0F, // top left
			0F, 1F, // bottom left
			1F, 1F, // bottom right
			1F, 0F // top right
		)

		private val cameraTextureCoords0 = floatArrayOf(
			0F, 1F, // top left
			1F, 1F, // bottom left
			1F, 0F, // bottom right
			0F, 0F // top right
		)

		private val cameraTextureCoords90 = floatArrayOf(
			1F, 1F, // top left
			1F, 0F, // bottom left
			0F, 0F, // bottom right
			0F, 1F // top right
		)
	}
}
