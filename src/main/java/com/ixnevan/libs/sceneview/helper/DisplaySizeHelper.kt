/*
 * Returns the display's real pixel size, read through getRealSize on the compat display lookup.
 */
package com.ixnevan.libs.sceneview.helper

import android.content.Context
import android.graphics.Point
import android.util.Size

object DisplaySizeHelper {
	fun displaySize(context: Context): Size {
		val displayPoint = Point()
		context.getDisplayCompat().getRealSize(displayPoint)
		return Size(displayPoint.x, displayPoint.y)
	}
}
