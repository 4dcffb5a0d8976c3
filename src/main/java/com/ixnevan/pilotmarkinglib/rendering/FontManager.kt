package com.ixnevan.pilotmarkinglib.rendering

import com.ixnevan.libs.opengltext.FontEntry

/**
 * Maintains a FontEntry for the default font used to render text within the 3D scene.
 */
object FontManager {
    // FontEntry size in points
    const val sizePoints = 144f
    private const val ROBOTO_REGULAR = "/system/fonts/Roboto-Regular.ttf"
    private var fontEntry: FontEntry? = null

    fun getFontEntry(): FontEntry {
        if (fontEntry == null) {
            fontEntry = FontEntry(sizePoints, ROBOTO_REGULAR)
        }
        return fontEntry!!
    }
}
