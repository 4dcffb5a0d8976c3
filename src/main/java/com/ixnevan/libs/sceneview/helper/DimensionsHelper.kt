package com.ixnevan.libs.sceneview.helper

import android.graphics.Point
import android.util.Size
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

object DimensionsHelper {
	fun calculateLetterbox(sourceSize: Size, destSize: Size): Pair<Point, Size> {
		val sourceAspectRatio = sourceSize.width.toFloat() / sourceSize.height
		val destAspectRatio = destSize.width.toFloat() / destSize.height

		var scaleFactor = if (destAspectRatio > sourceAspectRatio) {
			// Target is wider, scale to fit height
			destSize.height.toFloat() / sourceSize.height
		} else {
			// Target is taller, scale to fit width
			destSize.width.toFloat() / sourceSize.width
		}

		val scaledSourceSize = Size((sourceSize.width * scaleFactor).toInt(), (sourceSize.height * scaleFactor).toInt())

		val offsetX = (destSize.width - scaledSourceSize.width) / 2
		val offsetY = (destSize.height - scaledSourceSize.height) / 2

		val offset = Point(offsetX, offsetY)

		return offset to scaledSourceSize
	}

	fun calculateNewSize(currentSize: Size, desiredRes: Size): Size {
		val desiredSize = Size(max(desiredRes.width, desiredRes.height), min(desiredRes.width, desiredRes.height))
		var calculatedWidth = desiredSize.width
		var calculatedHeight = desiredSize.height
		val currentAspectRatio = currentSize.width.coerceAtLeast(currentSize.height).toFloat() / currentSize.width.coerceAtMost(currentSize.height)

		if (desiredSize.width < currentSize.width.coerceAtLeast(currentSize.height)) {
			// Calculate new height based on aspect ratio of raw resolution and new width
			calculatedHeight = ceil(desiredSize.width / currentAspectRatio).toInt()
		} else {
			// Calculate new width based on aspect ratio of raw resolution and new height
			calculatedWidth = ceil(desiredSize.height * currentAspectRatio).toInt()
		}
		return if (currentSize.width > currentSize.height) Size(calculatedWidth, calculatedHeight) else Size(calculatedHeight, calculatedWidth)
	}
}
