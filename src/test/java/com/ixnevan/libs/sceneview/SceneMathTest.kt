package com.ixnevan.libs.sceneview

import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SceneMathTest {
    private fun assertVector(x: Float, y: Float, z: Float, v: Vector3) {
        assertEquals(x, v.x, 1e-4f)
        assertEquals(y, v.y, 1e-4f)
        assertEquals(z, v.z, 1e-4f)
    }

    @Test
    fun vectorsAndRotationsFollowTheRightHandedYUpRules() {
        assertEquals(90f, Vector3.angleBetweenVectors(Vector3.right(), Vector3.up()), 1e-3f)
        assertVector(0.6f, 0.8f, 0f, Vector3(3f, 4f, 0f).normalized())
        assertVector(0f, 0f, 0f, Vector3.zero().normalized())

        // 90° about +Y turns +X to -Z; the inverse turns it back
        val quarterTurn = Quaternion.axisAngle(Vector3.up(), 90f)
        assertVector(0f, 0f, -1f, Quaternion.rotateVector(quarterTurn, Vector3.right()))
        assertVector(1f, 0f, 0f, Quaternion.rotateVector(quarterTurn.inverted(), Vector3(0f, 0f, -1f)))
        assertVector(0f, 0f, -1f, Quaternion.rotateVector(Quaternion.eulerAngles(Vector3(0f, 90f, 0f)), Vector3.right()))

        // lookRotation turns local +Z to the forward direction and keeps +Y up
        val look = Quaternion.lookRotation(Vector3(1f, 0f, 0f), Vector3.up())
        assertVector(1f, 0f, 0f, Quaternion.rotateVector(look, Vector3(0f, 0f, 1f)))
        assertVector(0f, 1f, 0f, Quaternion.rotateVector(look, Vector3.up()))

        // slerp halfway between no turn and a 120° turn is a 60° turn
        val half = Quaternion.slerp(Quaternion(), Quaternion.axisAngle(Vector3.up(), 120f), 0.5f)
        assertVector(0.5f, 0f, -0.8660f, Quaternion.rotateVector(half, Vector3.right()))
    }

    @Test
    fun matricesComposeTranslationRotationScaleAndInvert() {
        val rotation = Quaternion.axisAngle(Vector3.up(), 90f)
        val trs = Matrix()
        trs.makeTrs(Vector3(1f, 2f, 3f), rotation, Vector3(2f, 2f, 2f))
        // scale, then rotate, then translate
        assertVector(1f, 2f, 1f, trs.transformPoint(Vector3.right()))
        assertVector(0f, 0f, -2f, trs.transformDirection(Vector3.right()))

        val translation = Vector3()
        val scale = Vector3()
        val decomposed = Quaternion()
        trs.decomposeTranslation(translation)
        trs.decomposeScale(scale)
        trs.decomposeRotation(scale, decomposed)
        assertVector(1f, 2f, 3f, translation)
        assertVector(2f, 2f, 2f, scale)
        assertVector(0f, 0f, -1f, Quaternion.rotateVector(decomposed, Vector3.right()))

        // invert and multiply may write into their own input
        val product = Matrix(trs.data)
        Matrix.invert(product, product)
        Matrix.multiply(trs, product, product)
        assertVector(5f, 6f, 7f, product.transformPoint(Vector3(5f, 6f, 7f)))

        val singular = Matrix()
        singular.makeScale(Vector3(1f, 0f, 1f))
        assertFalse(Matrix.invert(singular, Matrix()))
    }
}
