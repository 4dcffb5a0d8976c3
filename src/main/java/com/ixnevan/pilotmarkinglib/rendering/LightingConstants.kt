/*
 * Default ambient, diffuse, specular coefficients and specular power for materials.
 */
package com.ixnevan.pilotmarkinglib.rendering

// Default material characteristics
const val DEFAULT_AMBIENT = 0.0f
const val DEFAULT_DIFFUSE = 1.0f
const val DEFAULT_SPECULAR = 0.0f
const val DEFAULT_SPECULAR_POWER = 6.0f
