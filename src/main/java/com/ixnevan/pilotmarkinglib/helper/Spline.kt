/*
 * Turns control points into a denser Catmull-Rom polyline, with one sample per step of the curve
 * parameter. The curve runs from the second to the second-to-last control point, and the outer
 * points only shape its ends.
 */
package com.ixnevan.pilotmarkinglib.helper

import com.ixnevan.libs.sceneview.sceneform.math.Vector3

import java.util.ArrayList

/**
 * Implementation of a Catmull-Rom cubic spline
 */
class Spline(val step: Float)
{
    /**
     * A list of fewer than four points comes back as the same list object. The parameter runs from
     * 1 to size - 2: for example, 5 points with step 0.5 sample t = 1, 1.5, 2, 2.5, 3. The loop
     * only ends if step is positive.
     */
    fun generate(controlPoints: MutableList<Vector3>): MutableList<Vector3>
    {
        // At least 4 points required for a spline.
        if (controlPoints.size < 4)
        {
            return controlPoints
        }

        val controlPointsLastIndex = controlPoints.size - 2
        val splinePoints: ArrayList<Vector3> = ArrayList((controlPointsLastIndex / step).toInt())

        var splinePoint = 1.0F
        while (splinePoint <= controlPointsLastIndex)
        {
            splinePoints.add(getSplinePoint(splinePoint, controlPoints))
            splinePoint += step
        }

        return splinePoints
    }

    private fun getSplinePoint(time: Float, controlPoints: MutableList<Vector3>): Vector3
    {
        // At t = size - 2 the clamp keeps the last segment with u = 1. The weights there are 0, 0,
        // 2, 0, so the sample equals p2 exactly: for 5 points, t = 3 gives p1Index 2 and returns
        // point 3.
        val p1Index = minOf(time.toInt(), controlPoints.size - 3) // the last point ends the last segment
        val p2Index = p1Index + 1
        val p3Index = p1Index + 2
        val p0Index = p1Index - 1

        if (p0Index < 0 || p3Index >= controlPoints.size)
        {
            throw IllegalStateException("incorrect splines parameters, index out of bounds.")
        }

        val p0 = controlPoints[p0Index]
        val p1 = controlPoints[p1Index]
        val p2 = controlPoints[p2Index]
        val p3 = controlPoints[p3Index]

        val u = time - p1Index
        val u2 = u * u
        val u3 = u2 * u

        val b0 = -u3 + (u2 * 2f) - u
        val b1 = (3f * u3) - (5f * u2) + 2f
        val b2 = (-3f * u3) + (4f * u2) + u
        val b3 = u3 - u2

        val sx = (p0.x * b0) + (p1.x * b1) + (p2.x * b2) + (p3.x * b3)
        val sy = (p0.y * b0) + (p1.y * b1) + (p2.y * b2) + (p3.y * b3)
        val sz = (p0.z * b0) + (p1.z * b1) + (p2.z * b2) + (p3.z * b3)

        return Vector3(0.5f * sx, 0.5f * sy, 0.5f * sz)
    }
}
