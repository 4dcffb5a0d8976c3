package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.sceneview.sceneform.math.Vector3

/**
 * Keeps the points of a drawn line at least [minimumSpacing] apart (radial distance simplification).
 * While a new point is still that close to the last kept point before it, it replaces the line's
 * end point instead of being added, so the end follows the input without piling up points.
 */
internal class LineSimplifier(private val minimumSpacing: Float = MINIMUM_SPACING) {

    val points: MutableList<Vector3> = ArrayList()

    fun add(point: Vector3) {
        if (points.size >= 2 && Vector3.subtract(point, points[points.size - 2]).length() < minimumSpacing) {
            points[points.size - 1] = point
        } else {
            points.add(point)
        }
    }

    companion object {
        private const val MINIMUM_SPACING = 0.01f
    }
}
