/*
 * Draws an arrow marker whose size follows its distance from the camera. The marker type picks
 * both the base scale factor and whether depth occlusion is on. The renderer is configured once at
 * construction. On each update the scale is recomputed from the camera and node world positions,
 * and render draws with the camera's current matrices. Pinch input is stored in the same scale
 * provider that produces the applied factor, so both reach the node through update.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.rendering.RenderableModel
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.marking.DraggableMarker
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.marking.ScalableMarker
import com.ixnevan.pilotmarkinglib.marking.ScaleProvider
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_AMBIENT
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_DIFFUSE
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR_POWER
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer

class ArrowMarkerNode(
    renderableModel: RenderableModel,
    private val arrowRenderer: ObjectRenderer?,
    baseNode: Node? = null,
    defaultColorCode: IColorCode,
    selectedColorCode: IColorCode,
    private val camera: ISceneCamera,
    private val arDepthWrapper: ArDepthWrapper? = null,
    markerType: MarkerType,
) : MarkerNode(
    baseNode,
    defaultColorCode,
    selectedColorCode,
    markerType,
),
    DraggableMarker,
    ScalableMarker {

    companion object {
        /**
         * Numbered and fading arrows use 0.1, a tenth of the factor given to arrows without a
         * number.
         */
        private const val NUMBERED_ARROW_SCALING_FACTOR = 0.1f
        private const val FADING_ARROW_SCALING_FACTOR = 0.1f
        private const val ARROW_WITHOUT_NUMBER_SCALING_FACTOR = 1f
        /**
         * Puts the number text 1.25 units up along Y from the arrow.
         */
        private val TEXT_INDICATOR_OFFSET = Vector3(0f, 1.25f, 0f)
    }

    /**
     * Any marker type not listed here gets a base factor of 0f.
     */
    private val scaleProvider: ScaleProvider = when (markerType) {
        MarkerType.NumberedArrow -> ScaleProvider(NUMBERED_ARROW_SCALING_FACTOR)
        MarkerType.FadingNumberedArrow -> ScaleProvider(FADING_ARROW_SCALING_FACTOR)
        MarkerType.ArrowWithoutNumber -> ScaleProvider(ARROW_WITHOUT_NUMBER_SCALING_FACTOR)
        else -> ScaleProvider(0f)
    }

    init {
        // With a null renderer, setup is skipped here and render draws nothing, but the renderable
        // model is still set below.
        arrowRenderer?.apply {
            useModel(renderableModel)
            blendMode = ObjectRenderer.BlendMode.Grid
            setMaterialProperties(DEFAULT_AMBIENT, DEFAULT_DIFFUSE, DEFAULT_SPECULAR, DEFAULT_SPECULAR_POWER)
            setRenderer(arrowRenderer)
        }

        // Only numbered arrows use depth occlusion; fading and number-less arrows are drawn
        // without it.
        val enableRenderOccluded = when (markerType) {
            MarkerType.NumberedArrow -> true
            else -> false
        }

        enableOcclusion(enableRenderOccluded)
        setRenderableModel(renderableModel)
    }

    override fun getTextIndicatorOffset(): Vector3 = TEXT_INDICATOR_OFFSET

    override fun render() {
        arrowRenderer?.let {
            if (useOcclusion()) {
                // Depth data goes to the renderer before the draw call so this frame's draw can
                // use it. The transfer is skipped when no depth wrapper was given.
                arDepthWrapper?.transferDepthDataTo(it)
            }

            // The matrices are read on every render, so the arrow stays correct as the camera
            // moves.
            val modelMatrix = worldModelMatrix
            val viewMatrix = camera.viewMatrix
            val projectionMatrix = camera.projectionMatrix
            it.draw(
                modelMatrix.data,
                viewMatrix.data,
                projectionMatrix.data,
                getDrawColor(),
                scene?.lightCorrection,
            )
        }
    }

    override fun update() {
        super.update()

        // Runs on every update, so the arrow's size keeps tracking the camera distance as the user
        // moves.
        resizeArrowsToCamPosition(camera.worldPosition)
    }

    /**
     * Only stores the pinch factor; it reaches the node's scale on the next update.
     */
    override fun setPinchScaleFactor(pinchScaleFactor: Float) {
        scaleProvider.pinchScaleProvider.setPinchScaleFactor(pinchScaleFactor)
    }

    /**
     * The scale is uniform on all three axes. It uses the provider's factor after recomputing it
     * from the camera and node world positions.
     */
    private fun resizeArrowsToCamPosition(camPosition: Vector3) {
        scaleProvider.calculateCombinedScale(camPosition, worldPosition)
        setLocalScale(Vector3(scaleProvider.currentScaleFactor))
    }

    override fun toMarkerNode(): MarkerNode = this
}
