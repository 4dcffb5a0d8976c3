/*
 * Draws a marker child's model through its own ObjectRenderer. Construction binds the renderable
 * to the renderer with grid blending and default material values. Each render() call may pass
 * depth data along for occlusion, then picks a color and draws with the node's world matrix and
 * the camera's matrices.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerNodeChild
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_AMBIENT
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_DIFFUSE
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR_POWER
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer
import com.ixnevan.pilotmarkinglib.rendering.RenderableModelObj

/**
 * A marker child node that draws its submesh with its own renderer.
 */
class EmojiSubmesh(
    markerNode: MarkerNode,
    private val useParticipantColor: Boolean,
    private val renderable: RenderableModelObj,
    private val renderer: ObjectRenderer?,
    private val camera: ISceneCamera,
    private val arDepthWrapper: ArDepthWrapper?
) : MarkerNodeChild(markerNode) {

    init {
        // Renderer setup runs only when a renderer was supplied, but the renderable model is
        // recorded on the node either way.
        renderer?.let {
            it.useModel(renderable)
            it.blendMode = ObjectRenderer.BlendMode.Grid
            it.setMaterialProperties(DEFAULT_AMBIENT, DEFAULT_DIFFUSE, DEFAULT_SPECULAR, DEFAULT_SPECULAR_POWER)
            setRenderer(it)
        }

        setRenderableModel(renderable)
    }

    override fun render() {
        // Returning here makes render() a no-op without a renderer and lets renderer be used as
        // non-null below.
        renderer ?: return

        // Depth data is handed over before draw, and occlusion is skipped when there is no depth
        // wrapper.
        if (useOcclusion()) {
            arDepthWrapper
                ?.transferDepthDataTo(renderer)
        }

        val color = decideColor()

        val objMod = worldModelMatrix
        val viewMod = camera.viewMatrix
        val viewProj = camera.projectionMatrix

        renderer.draw(objMod.data, viewMod.data, viewProj.data, color, scene?.lightCorrection)
    }

    /**
     * Colors use a 0–255 scale: kd (0.5, 1, 0) with three dimensions gives [127.5, 255, 0, 255],
     * while a missing or shorter kd falls back to opaque green.
     */
    private fun decideColor(): FloatArray {
        if (useParticipantColor) {
            return getDrawColor()
        }

        val markerColor =
            renderable.material?.kd

        return if (markerColor == null || markerColor.dimensions < 3) {
            floatArrayOf(0.0f, 255.0f, 0.0f, 255.0f)
        } else {
            val hasAlpha = markerColor.dimensions == 4

            floatArrayOf(
                markerColor.x * 255f,
                markerColor.y * 255f,
                markerColor.z * 255f,
                if (hasAlpha) markerColor.w *255f else 255f
            )
        }
    }
}
