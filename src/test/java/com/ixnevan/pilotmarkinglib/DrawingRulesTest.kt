package com.ixnevan.pilotmarkinglib

import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.ar.LineSimplifier
import com.ixnevan.pilotmarkinglib.helper.Spline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DrawingRulesTest {
    private fun assertNear(expected: Vector3, actual: Vector3) = assertEquals(0f, expected.distanceTo(actual), 1e-4f)

    @Test
    fun splineRunsThroughTheInnerControlPoints() {
        val points = mutableListOf(Vector3(0f, 0f, 0f), Vector3(1f, 0f, 0f), Vector3(2f, 1f, 0f), Vector3(3f, 1f, 0f), Vector3(4f, 0f, 0f))
        for (step in listOf(0.1f, 0.25f, 0.5f)) {
            val spline = Spline(step).generate(points)
            assertNear(points[1], spline.first())
            // from the second to the last-but-one control point
            assertNear(points[3], spline.last())
            assertEquals(1 + (2 / step).toInt(), spline.size)
        }
        assertNear(Vector3(1.5f, 0.5f, 0f), Spline(0.5f).generate(points)[1])
        // fewer than four points are returned as they are
        val three = mutableListOf(Vector3(0f, 0f, 0f), Vector3(1f, 0f, 0f), Vector3(2f, 0f, 0f))
        assertSame(three, Spline(0.1f).generate(three))
    }

    @Test
    fun lineSimplifierKeepsPointsACentimetreApartAndLetsTheEndFollow() {
        val line = LineSimplifier()
        line.add(Vector3(0f, 0f, 0f))
        line.add(Vector3(0.005f, 0f, 0f)) // the second point is always added
        line.add(Vector3(0.008f, 0f, 0f)) // still within 1 cm of the first: replaces the end
        assertEquals(2, line.points.size)
        assertNear(Vector3(0.008f, 0f, 0f), line.points[1])
        line.add(Vector3(0.015f, 0f, 0f)) // 1.5 cm from the first: added
        line.add(Vector3(0.03f, 0.01f, 0f))
        assertEquals(4, line.points.size)
        assertNear(Vector3(0.03f, 0.01f, 0f), line.points.last())
    }
}
