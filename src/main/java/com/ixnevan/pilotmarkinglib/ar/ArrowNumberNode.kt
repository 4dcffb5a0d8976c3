/*
 * Draws the number shown with an arrow marker as a child node of that marker. Its renderer is
 * configured once at construction. Each render draws it with the camera's current view and
 * projection matrices, and passes scene depth first when occlusion is on.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.rendering.RenderableModel
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerNodeChild
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_AMBIENT
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_DIFFUSE
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR_POWER
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer

class ArrowNumberNode(
    renderableModel: RenderableModel,
    markerNode: MarkerNode,
    private val renderer: ObjectRenderer,
    private val camera: ISceneCamera,
    private val arDepthWrapper: ArDepthWrapper?,
) : MarkerNodeChild(markerNode) {

    /**
     * A fixed color used for every draw. Unlike the marker nodes, which draw with getDrawColor,
     * the number does not change color with the marker's state.
     */
    private val objColor = floatArrayOf(255f, 255f, 255f, 255f)

    init {
        renderer.apply {
            useModel(renderableModel)
            blendMode = ObjectRenderer.BlendMode.Grid
            setMaterialProperties(DEFAULT_AMBIENT, DEFAULT_DIFFUSE, DEFAULT_SPECULAR, DEFAULT_SPECULAR_POWER)
        }

        setRenderer(renderer)
    }

    override fun render() {
        if (useOcclusion()) {
            // Skipped when no depth wrapper is given.
            arDepthWrapper?.transferDepthDataTo(renderer)
        }

        val modelMatrix = worldModelMatrix
        val viewMatrix = camera.viewMatrix
        val projectionMatrix = camera.projectionMatrix
        renderer.draw(
            modelMatrix.data,
            viewMatrix.data,
            projectionMatrix.data,
            objColor,
            scene?.lightCorrection,
        )
    }
}
