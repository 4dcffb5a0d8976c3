/*
 * Shows a stored camera image on a full-viewport quad by delegating to QuadRendererTexture2D.
 * Texture coordinates for the quad come from CameraSensorHelper, which uses the current texture
 * and viewport sizes, so they are recomputed whenever either size changes. initializeOpenGlData
 * must run first; until then, size and texture updates skip the coordinate step.
 */
package com.ixnevan.pilotmarkinglib.rendering

import android.content.Context
import com.ixnevan.libs.sceneview.helper.CameraSensorHelper
import com.ixnevan.libs.sceneview.opengl.TextureBuffer
import com.ixnevan.libs.sceneview.rendering.QuadRendererTexture2D

/**
 * Renderer which holds the image of the last camera frame before the app activity is paused.
 */
class PausedCameraRenderer {
    private val renderer = QuadRendererTexture2D()

    /**
     * Corners in normalized device coordinates, counter-clockwise from bottom-left, so the quad
     * covers the whole viewport.
     */
    private val quadVertexCoords = floatArrayOf(
        -1f, -1f,
        +1f, -1f,
        +1f, +1f,
        -1f, +1f
    )
    private var lastViewportWidth = 0
    private var lastViewportHeight = 0

    private var cameraSensorHelper: CameraSensorHelper? = null

    fun initializeOpenGlData(context: Context) {
        renderer.initializeOpenGlData(context)

        cameraSensorHelper = CameraSensorHelper(context)
    }

    fun deleteOpenGlData() {
        renderer.deleteOpenGlData()
    }

    fun onViewportSizeChanged(viewportWidth: Int, viewportHeight: Int) {
        lastViewportWidth = viewportWidth
        lastViewportHeight = viewportHeight
        calculateQuadCoords()
    }

    fun render() {
        renderer.render()
    }

    fun uploadNewTexture(textureBuffer: TextureBuffer) {
        renderer.uploadNewTexture(textureBuffer)
        calculateQuadCoords()
    }

    fun deleteTextureMemory() {
        renderer.cleanTextureBuffer()
    }

    //region Private functions

    private fun calculateQuadCoords() {
        // Returns without touching the quad when no helper exists yet or when the helper gives no
        // coordinates, so the earlier coordinates stay in place.
        val cameraSensorHelper = cameraSensorHelper ?: return

        val textureQuadCoords = cameraSensorHelper
            .getStraightCameraTextureCoordinatesForViewport(
                renderer.getTextureWidth().toFloat(),
                renderer.getTextureHeight().toFloat(),
                lastViewportWidth.toFloat(),
                lastViewportHeight.toFloat()
            ) ?: return

        renderer.setQuadCoords(quadVertexCoords, textureQuadCoords)
    }

    //endregion Private functions
}
