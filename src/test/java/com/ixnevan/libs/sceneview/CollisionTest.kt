package com.ixnevan.libs.sceneview

import com.ixnevan.libs.sceneview.rendering.TextureRenderableModel
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.scene.Scene
import com.ixnevan.libs.sceneview.sceneform.collision.Box
import com.ixnevan.libs.sceneview.sceneform.collision.Ray
import com.ixnevan.libs.sceneview.sceneform.collision.RayHit
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollisionTest {
    @Test
    fun raysHitBoxesOnTheirNearFaceAndFollowTheNodeTransform() {
        val box = Box(Vector3(2f, 2f, 2f), Vector3(0f, 0f, -5f))
        val hit = RayHit()
        assertTrue(box.rayIntersection(Ray(Vector3.zero(), Vector3(0f, 0f, -1f)), hit))
        assertEquals(4f, hit.distance, 1e-4f)
        assertEquals(-4f, hit.point.z, 1e-4f)
        assertFalse(box.rayIntersection(Ray(Vector3.zero(), Vector3(0f, 0f, 1f)), RayHit()))
        assertFalse(box.rayIntersection(Ray(Vector3(2f, 0f, 0f), Vector3(0f, 0f, -1f)), RayHit()))
        // from inside, the ray leaves through the far face
        assertTrue(box.rayIntersection(Ray(Vector3(0f, 0f, -5f), Vector3(0f, 0f, -1f)), hit))
        assertEquals(1f, hit.distance, 1e-4f)

        // moved, turned 45° and scaled by a node: the world box is hit where it now is
        val node = Node()
        node.setLocalPosition(Vector3(3f, 0f, 0f))
        node.setLocalRotation(Quaternion.axisAngle(Vector3.up(), 45f))
        node.setLocalScale(Vector3(2f, 2f, 2f))
        val worldBox = Box(Vector3.one()).transform(node) as Box
        assertTrue(worldBox.rayIntersection(Ray(Vector3(3f, 0f, 5f), Vector3(0f, 0f, -1f)), hit))
        assertEquals(5f - Math.sqrt(2.0).toFloat(), hit.distance, 1e-4f)
        assertFalse(worldBox.rayIntersection(Ray(Vector3(4.5f, 0f, 5f), Vector3(0f, 0f, -1f)), RayHit()))
    }

    @Test
    fun sceneHitTestReturnsTheNearestNodeWithAModel() {
        val scene = Scene()
        val root = Node()
        root.setSceneRecursively(scene)
        val near = Node()
        val far = Node()
        for ((node, z) in listOf(near to -2f, far to -4f)) {
            node.setRenderableModel(TextureRenderableModel().apply { generateModel(1, 1, 0, 0, false, true) })
            node.setLocalPosition(Vector3(-0.5f, -0.5f, z))
            root.addChild(node)
        }
        val ray = Ray(Vector3.zero(), Vector3(0f, 0f, -1f))
        assertSame(near, scene.hitTest(ray).node)
        assertEquals(2f, scene.hitTest(ray).distance, 1e-4f)

        near.isEnabled = false
        assertSame(far, scene.hitTest(ray).node)
        root.removeChild(far)
        assertNull(scene.hitTest(ray).node)
    }
}
