/*
 * A color as a packed ARGB int plus per-channel float values.
 */
package com.ixnevan.pilotmarkinglib.rendering

interface IColorCode {
    val colorARGB: Int
    val red: Float
    val green: Float
    val blue: Float
    val alpha: Float
}
