/*
 * Holds a marker's two colors: the default one and the selected one.
 */
package com.ixnevan.pilotmarkinglib.marking

import com.ixnevan.pilotmarkinglib.rendering.IColorCode

class MarkerColor(
    val defaultColor: IColorCode,
    val selectedColor: IColorCode
)
