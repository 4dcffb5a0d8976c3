package com.ixnevan.pilotmarkinglib.marking

/**
 * Creates a new set of parameters for controlling the grabbing of the 3D scene.
 *
 * @param doNextGrab
 *     Determines if the scene should be grabbed in the next update. Otherwise it will be ignored.
 * @param width
 *     The width of the grabbed scene.
 * @param height
 *     The height of the grabbed scene.
 */
data class NextGrabParameters(
    val doNextGrab: Boolean,
    val width: Int,
    val height: Int
)
