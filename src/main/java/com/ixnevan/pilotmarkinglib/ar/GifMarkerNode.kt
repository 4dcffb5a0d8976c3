package com.ixnevan.pilotmarkinglib.ar

import android.opengl.GLES20
import app.redwarp.gif.decoder.Gif
import com.ixnevan.libs.sceneview.rendering.TextureRenderableModel
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.marking.DraggableMarker
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.marking.ScalableMarker
import com.ixnevan.pilotmarkinglib.marking.ScalePinchProvider
import com.ixnevan.pilotmarkinglib.marking.ScaleProvider
import com.ixnevan.pilotmarkinglib.rendering.GifRenderer
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import kotlin.Pair

/**
 * Marker showing an animated GIF. This class acts as [ScalableMarker] (due to pinch)
 * and [DraggableMarker] (due to drag and drop).
 */
class GifMarkerNode(
    baseNode: Node? = null,
    defaultColorCode: IColorCode,
    selectedColorCode: IColorCode,
    private val gifRenderer: GifRenderer,
    private val camera: ISceneCamera,
    markerType: MarkerType
) : MarkerNode(baseNode, defaultColorCode, selectedColorCode, markerType), DraggableMarker,
    ScalableMarker {

    private var scalePinchProvider = ScalePinchProvider(
        defaultScale = 1f,
        minMax = Pair(MIN_PINCH_SCALE, MAX_PINCH_SCALE)
    )
    private var pinchScaleChanged = false

    override fun getTextIndicatorOffset(): Vector3 =
        TEXT_INDICATOR_OFFSET
    override fun toMarkerNode(): MarkerNode = this

    override fun setPinchScaleFactor(pinchScaleFactor: Float) {
        if (scalePinchProvider.setPinchScaleFactor(pinchScaleFactor)) {
            pinchScaleChanged = true
        }
    }

    override fun update() {
        super.update()
        gifRenderer.update()
        if (pinchScaleChanged) {
            setLocalScale(scalePinchProvider.pinchScale)
            pinchScaleChanged = false
        }
    }

    override fun render() {
        // NOTE: disable back face culling
        GLES20.glDisable(GLES20.GL_CULL_FACE)
        val modelMatrix = worldModelMatrix
        val viewMatrix = camera.viewMatrix
        val projectionMatrix = camera.projectionMatrix
        gifRenderer.render(modelMatrix, viewMatrix, projectionMatrix)
    }

    fun setGifDecoder(gifDecoder: Gif, desiredWidthInMeters: Float = DEFAULT_REAL_WORLD_WIDTH) {
        val renderableModel = TextureRenderableModel().apply {
            val gifWidth = gifDecoder.dimension.width
            val gifHeight = gifDecoder.dimension.height
            generateModel(
                gifWidth,
                gifHeight,
                -gifWidth / 2, // center horizontally
                0, // cut at the bottom, like a label on a wall
                true,
                true
            )
        }
        setRenderableModel(renderableModel)
        gifRenderer.setGif(gifDecoder, renderableModel)
        setRenderer(gifRenderer)

        // scalingFactor converts from image pixel coords into real world dimensions (meters)
        // (just set the `localScale` of the textureModel object to convert it).
        // the `desiredWidth` affects all dimensions, since we don't scale x and y differently
        // (and neither the z coordinate of course).
        val scalingFactor = desiredWidthInMeters / gifDecoder.dimension.width

        // calculate initial scale based on distance from camera
        val initialPinchScale = ScaleProvider(scalingFactor)
            .calculateCameraScale(
                camera.worldPosition,
                worldPosition,
                MAXIMUM_DISTANCE_TO_RESIZE_GIF,
                MINIMUM_DISTANCE_TO_RESIZE_GIF
            )
        val pinchScaleRange = Pair(
            MIN_PINCH_SCALE * scalingFactor,
            MAX_PINCH_SCALE * scalingFactor
        )
        scalePinchProvider = ScalePinchProvider(
            initialPinchScale,
            pinchScaleRange
        )
        setLocalScale(initialPinchScale)
    }

    private fun setLocalScale(scaleFactor: Float) {
        setLocalScale(Vector3(scaleFactor, scaleFactor, 1f))
    }

    companion object {
        private const val DEFAULT_REAL_WORLD_WIDTH = 0.1f
        private const val MIN_PINCH_SCALE = 0.1f
        private const val MAX_PINCH_SCALE = 20f
        private const val MINIMUM_DISTANCE_TO_RESIZE_GIF = 0.5f
        private const val MAXIMUM_DISTANCE_TO_RESIZE_GIF = 0.3f
        private val TEXT_INDICATOR_OFFSET = Vector3(0f)
    }
}
