/*
 * Wraps a packed ARGB color int and exposes each channel, extracted with android.graphics.Color,
 * as a 0–255 float.
 */
package com.ixnevan.pilotmarkinglib.rendering

import android.graphics.Color

internal class ColorCode(colorResource: Int) : IColorCode {
    override val colorARGB = colorResource
    override val red = Color.red(colorARGB).toFloat()
    override val green = Color.green(colorARGB).toFloat()
    override val blue = Color.blue(colorARGB).toFloat()
    override val alpha = Color.alpha(colorARGB).toFloat()
}
