/*
 * Draws the text model of a marker and owns its background node. In init it configures its
 * renderer, attaches the background as a child and registers itself as that child's ArProvider, so
 * both nodes follow the same useOcclusion result. Each render may first hand depth data to the
 * renderer, then draws with the node's world matrix, the camera's view and projection matrices,
 * and getDrawColor.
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

/** 3D text node.  */
class TextIndicatorNode(
    markerNode: MarkerNode,
    textIndicatorBackgroundNode: TextIndicatorBackgroundNode,
    renderableModel: RenderableModel,
    private val renderer: ObjectRenderer,
    private val camera: ISceneCamera,
    private val arDepthWrapper: ArDepthWrapper?
) : MarkerNodeChild(markerNode), TextIndicatorBackgroundNode.ArProvider {
    /**
     * The background node calls this instead of deciding occlusion itself.
     */
    override fun shouldUseOcclusion(): Boolean = useOcclusion()

    init {
        renderer.useModel(renderableModel)
        renderer.blendMode = ObjectRenderer.BlendMode.Grid
        renderer.setMaterialProperties(DEFAULT_AMBIENT, DEFAULT_DIFFUSE, DEFAULT_SPECULAR, DEFAULT_SPECULAR_POWER)
        setRenderer(renderer)
        setRenderableModel(renderableModel)

        addChild(textIndicatorBackgroundNode)

        // Without this registration the background has no provider and never uses occlusion.
        textIndicatorBackgroundNode.setArProvider(this)
    }

    override fun render() {
        // This is the same check the background sees through shouldUseOcclusion, plus a depth
        // wrapper being present. The transfer happens before draw so this frame's draw can use it.
        if (useOcclusion() && arDepthWrapper != null) {
            arDepthWrapper.transferDepthDataTo(renderer)
        }

        val modelMatrix = worldModelMatrix
        val cameraViewMatrix = camera.viewMatrix
        val cameraProjectionMatrix = camera.projectionMatrix
        renderer.draw(
            modelMatrix.data,
            cameraViewMatrix.data,
            cameraProjectionMatrix.data,
            getDrawColor(),
            scene?.lightCorrection
        )
    }
}
