package com.ixnevan.libs.sceneview.ar

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLES30
import com.google.ar.core.Coordinates2d
import com.google.ar.core.Frame
import com.google.ar.core.exceptions.NotYetAvailableException
import com.ixnevan.libs.sceneview.opengl.TextureBuffer
import com.ixnevan.libs.sceneview.rendering.QuadRendererTexture2D

/**
 * Keeps the ARCore depth image of the latest frame in a GL texture (16-bit depth as two bytes, RG),
 * with the transform from view coordinates to depth texture coordinates, and hands both to the
 * renderers that hide markers behind real things. Does nothing where the Depth API is unsupported.
 */
class ArDepthWrapper {
    /** A renderer that can use the depth texture for occlusion. */
    interface IDepthDataConsumer {
        fun setDepthData(depthData: DepthData, uvTransform: FloatArray)
    }

    /** The depth texture; a zero size means no depth is available. */
    class DepthData(val width: Int, val height: Int, val textureId: Int)

    private var depthApiSupported = false
    private val depthMapRenderer = QuadRendererTexture2D()
    private var depthData = DepthData(0, 0, 0)
    private val uvTransform = floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f)
    private val viewCorners = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f)
    private val textureCorners = FloatArray(6)

    fun setDepthApiSupported(supported: Boolean) {
        depthApiSupported = supported
    }

    fun initializeOpenGlData(context: Context) {
        depthMapRenderer.initializeOpenGlData(context)
    }

    fun deleteOpenGlData() {
        depthMapRenderer.deleteOpenGlData()
        depthData = DepthData(0, 0, 0)
    }

    /** Uploads the frame's depth image, if the device gives one yet. */
    fun updateDepth(frame: Frame) {
        if (!depthApiSupported) {
            return
        }
        try {
            frame.acquireDepthImage16Bits().use { image ->
                depthMapRenderer.uploadNewTexture(
                    TextureBuffer(
                        GLES30.GL_RG8, image.width, image.height,
                        GLES30.GL_RG, GLES20.GL_UNSIGNED_BYTE, image.planes[0].buffer
                    )
                )
                depthData = DepthData(image.width, image.height, depthMapRenderer.textureId)
            }
            updateUvTransform(frame)
        } catch (e: NotYetAvailableException) {
            // The first frames of a session have no depth yet.
        }
    }

    /** An affine 3x3 (column-major) map from view uv to depth texture uv, from three corners. */
    private fun updateUvTransform(frame: Frame) {
        frame.transformCoordinates2d(
            Coordinates2d.VIEW_NORMALIZED, viewCorners, Coordinates2d.TEXTURE_NORMALIZED, textureCorners
        )
        val (u0, v0) = textureCorners[0] to textureCorners[1]
        uvTransform[0] = textureCorners[2] - u0
        uvTransform[1] = textureCorners[3] - v0
        uvTransform[3] = textureCorners[4] - u0
        uvTransform[4] = textureCorners[5] - v0
        uvTransform[6] = u0
        uvTransform[7] = v0
    }

    fun transferDepthDataTo(consumer: IDepthDataConsumer) {
        consumer.setDepthData(depthData, uvTransform)
    }

    /** Shows the depth image across the viewport (a debug view). */
    fun renderDepthMap() {
        if (depthData.width > 0) {
            depthMapRenderer.render()
        }
    }
}
