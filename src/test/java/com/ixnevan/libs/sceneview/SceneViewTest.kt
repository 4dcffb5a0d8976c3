package com.ixnevan.libs.sceneview

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.google.ar.core.CameraConfig
import com.ixnevan.libs.sceneview.ar.AnchorNode
import com.ixnevan.libs.sceneview.ar.SceneDirectorAR
import com.ixnevan.libs.sceneview.rendering.TextureRenderableModel
import com.ixnevan.libs.sceneview.rendering.TextureRenderer
import com.ixnevan.libs.sceneview.scene.Node
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.renderer.ShadowGLES20Renderer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SceneViewTest {
    @Test
    fun frameLoopRendersANodeAnchoredOnTheFloorThroughTheStandIns() {
        // frames come as the clock advances (a running render loop never lets the looper idle)
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val director = SceneDirectorAR(CameraConfig.TargetFps.TARGET_FPS_30)
        val sceneView = SceneView(activity)
        sceneView.setDirector(director, "test")
        activity.setContentView(sceneView, ViewGroup.LayoutParams(400, 800))
        sceneView.onResume()
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(FRAME) }

        // a tap low on the screen hits the floor; a textured quad is anchored there
        val hit = director.lastFrame!!.hitTest(200f, 700f).first()
        val renderer = TextureRenderer(activity)
        renderer.useRenderableModel(TextureRenderableModel().apply { generateModel(1, 1, 0, 0, false, true) })
        val node = object : Node() {
            override fun render() {
                renderer.render(getWorldModelMatrix(), director.camera.viewMatrix, director.camera.projectionMatrix)
            }
        }
        node.setRenderer(renderer)
        val anchorNode = AnchorNode(hit.createAnchor())
        anchorNode.addChild(node)
        director.getRootNode().addChild(anchorNode)

        val drawnBefore = ShadowGLES20Renderer.drawnVertices
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(FRAME) }

        assertTrue(renderer.isInitialized)
        assertEquals(hit.hitPose.tz(), node.worldPosition.z, 1e-4f)
        assertEquals(-1.4f, node.worldPosition.y, 1e-4f)
        // each frame draws the camera quad (4 vertices) and the node's two triangles (6 indices)
        assertEquals(3 * 10, ShadowGLES20Renderer.drawnVertices - drawnBefore)
    }

    companion object {
        private val FRAME = Duration.ofMillis(16)
    }
}
