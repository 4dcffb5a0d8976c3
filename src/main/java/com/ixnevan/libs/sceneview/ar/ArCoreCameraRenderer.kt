package com.ixnevan.libs.sceneview.ar

import android.content.Context
import android.util.Size
import com.google.ar.core.Coordinates2d
import com.google.ar.core.Frame
import com.ixnevan.libs.sceneview.helper.CameraSensorHelper
import com.ixnevan.libs.sceneview.rendering.QuadRendererTextureExternalOES

/**
 * Draws the ARCore camera image (an external texture ARCore fills) across the viewport: for the
 * screen with the frame's display transform, for another target size from the camera's sensor
 * rotation.
 */
class ArCoreCameraRenderer {
    private val quadRenderer = QuadRendererTextureExternalOES()
    private var cameraSensorHelper: CameraSensorHelper? = null
    private val texCoords = FloatArray(QUAD_COORDS.size)

    var cameraId: String = ""
        private set
    var cameraTextureSize: Size = Size(0, 0)
        private set

    val textureId: Int
        get() = quadRenderer.textureId

    fun setCameraInfo(cameraId: String, textureSize: Size) {
        this.cameraId = cameraId
        cameraTextureSize = textureSize
    }

    fun initializeOpenGlData(context: Context) {
        cameraSensorHelper = CameraSensorHelper(context)
        quadRenderer.initializeOpenGlData(context)
    }

    fun deleteOpenGlData() {
        quadRenderer.deleteOpenGlData()
    }

    /** Maps the quad to the part of the camera image the display shows, when that changed. */
    fun updateTexCoordsWithFrame(frame: Frame) {
        if (frame.hasDisplayGeometryChanged()) {
            frame.transformCoordinates2d(
                Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES, QUAD_COORDS,
                Coordinates2d.TEXTURE_NORMALIZED, texCoords
            )
            quadRenderer.setQuadCoords(QUAD_COORDS, texCoords)
        }
    }

    /** Maps the quad so the upright camera image fills a target of the given size. */
    fun updateTexCoordsToViewport(width: Int, height: Int) {
        val helper = cameraSensorHelper ?: return
        quadRenderer.setQuadCoords(
            QUAD_COORDS,
            helper.getRotatedCameraTextureCoordinatesForViewport(
                cameraTextureSize.width.toFloat(), cameraTextureSize.height.toFloat(),
                width.toFloat(), height.toFloat(), cameraId
            )
        )
    }

    fun render() {
        quadRenderer.render()
    }

    companion object {
        private val QUAD_COORDS = floatArrayOf(-1f, -1f, +1f, -1f, +1f, +1f, -1f, +1f)
    }
}
