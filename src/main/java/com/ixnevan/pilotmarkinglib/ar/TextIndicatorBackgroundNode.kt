/*
 * Draws the backdrop model behind a text marker using Grid blending and default material values,
 * both set once in init. Whether depth occlusion applies is not decided here but asked of an
 * ArProvider supplied through setArProvider. Until a provider is set, the node never transfers
 * depth data.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.rendering.RenderableModel
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_AMBIENT
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_DIFFUSE
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR_POWER
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer

/** 3D text background node.  */
class TextIndicatorBackgroundNode(
    renderableModel: RenderableModel,
    private val renderer: ObjectRenderer,
    private val camera: ISceneCamera,
    private val arDepthWrapper: ArDepthWrapper?
) : Node() {
    interface ArProvider {
        fun shouldUseOcclusion(): Boolean
    }

    private var arProvider: ArProvider? = null
    /**
     * Passed unchanged to every draw call; all four components are 255.
     */
    private val color: FloatArray = floatArrayOf(255.0f, 255.0f, 255.0f, 255.0f)

    init {
        renderer.useModel(renderableModel)
        renderer.blendMode = ObjectRenderer.BlendMode.Grid
        renderer.setMaterialProperties(DEFAULT_AMBIENT, DEFAULT_DIFFUSE, DEFAULT_SPECULAR, DEFAULT_SPECULAR_POWER)
        this.setRenderer(renderer)
    }

    fun setArProvider(provider: ArProvider) {
        arProvider = provider
    }

    override fun render() {
        // Depth data reaches the renderer only when the provider asks for occlusion and a depth
        // wrapper exists. It is transferred before draw so the same call can use it.
        if (arProvider != null && arProvider!!.shouldUseOcclusion()) {
            if (arDepthWrapper != null) arDepthWrapper.transferDepthDataTo(renderer)
        }

        val modelMatrix = worldModelMatrix
        val cameraViewMatrix = camera.viewMatrix
        val cameraProjectionMatrix = camera.projectionMatrix
        renderer.draw(
            modelMatrix.data,
            cameraViewMatrix.data,
            cameraProjectionMatrix.data,
            color,
            scene?.lightCorrection
        )
    }
}
