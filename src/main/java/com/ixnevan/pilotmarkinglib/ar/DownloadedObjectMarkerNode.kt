/*
 * Draws a downloaded model as a marker that users can drag, scale and rotate. Gesture calls only
 * store values: pinch input goes into the scale provider and the rotation angle into a field.
 * Update applies both each frame by recomputing the uniform scale from the camera and node world
 * positions and rebuilding the local rotation. Render then draws with the camera's current
 * matrices, passing depth first when occlusion is on.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.rendering.RenderableModel
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.marking.DraggableMarker
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.marking.RotatableMarker
import com.ixnevan.pilotmarkinglib.marking.ScalableMarker
import com.ixnevan.pilotmarkinglib.marking.ScaleProvider
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_AMBIENT
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_DIFFUSE
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR_POWER
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer

/**
 * The base factor given to this node's ScaleProvider.
 */
private const val MODEL_DEFAULT_SCALE = 1.0f

class DownloadedObjectMarkerNode(
    renderableModel: RenderableModel,
    private val downloadedObjectRenderer: ObjectRenderer?,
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
    ScalableMarker,
    RotatableMarker {
    private val scaleProvider: ScaleProvider = ScaleProvider(MODEL_DEFAULT_SCALE)

    companion object {
        // A zero offset, so the text indicator position matches the node's own.
        private val TEXT_INDICATOR_OFFSET = Vector3(0f)
    }

    /**
     * The angle about Y that update passes to Quaternion.eulerAngles; 0 means no turn.
     */
    private var rotationAngle: Float = 0.0f

    init {
        // A null renderer skips setup and makes render draw nothing, but the renderable model is
        // still set below.
        downloadedObjectRenderer?.apply {
            useModel(renderableModel)
            blendMode = ObjectRenderer.BlendMode.Grid
            setMaterialProperties(DEFAULT_AMBIENT, DEFAULT_DIFFUSE, DEFAULT_SPECULAR, DEFAULT_SPECULAR_POWER)
            setRenderer(downloadedObjectRenderer)
        }
        setRenderableModel(renderableModel)
    }

    override fun getTextIndicatorOffset(): Vector3 = TEXT_INDICATOR_OFFSET

    override fun render() {
        downloadedObjectRenderer?.let {
            // This branch is skipped while occlusion is off, which is how
            // DownloadedObjectCreatorAR leaves the nodes it creates.
            if (useOcclusion()) {
                arDepthWrapper?.transferDepthDataTo(it)
            }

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

        // The scale is recomputed on every update so it follows the camera distance, and it is
        // applied equally on all axes.
        scaleProvider.calculateCombinedScale(camera.worldPosition, worldPosition)
        setLocalScale(Vector3(scaleProvider.currentScaleFactor))

        // Rebuilt from the stored angle on every update. Any local rotation set elsewhere is
        // replaced by a pure turn about Y.
        val newLocalRotationEuler = Vector3(0.0f, rotationAngle, 0.0f)
        setLocalRotation(Quaternion.eulerAngles(newLocalRotationEuler))
    }

    override fun setPinchScaleFactor(pinchScaleFactor: Float) {
        scaleProvider.pinchScaleProvider.setPinchScaleFactor(pinchScaleFactor)
    }

    /**
     * Stores the angle only; it takes effect on the next update.
     */
    override fun setRotationAngle(rotationAngle: Float) {
        this.rotationAngle = rotationAngle
    }

    override fun toMarkerNode(): MarkerNode = this
}
