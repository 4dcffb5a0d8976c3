/*
 * A scene child that draws a string through its TextRenderer, centred horizontally on the node's
 * origin. attachText builds an opaque white renderable, hands it to the renderer, remembers the
 * string and stores a translation of minus half the text width. render() combines that translation
 * with the world model matrix before drawing with the camera's view and projection matrices.
 * Without a renderer, the node still measures text but draws nothing.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.opengltext.RenderableText
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerNodeChild
import com.ixnevan.pilotmarkinglib.rendering.FontManager
import com.ixnevan.pilotmarkinglib.rendering.TextRenderer

class TextNode(
    markerNode: MarkerNode,
    private val textRenderer: TextRenderer?,
    private val camera: ISceneCamera,
) : MarkerNodeChild(markerNode) {
    private val centeredTextMatrix = Matrix()
    private var text: String = ""

    init {
        if (textRenderer != null) {
            setRenderer(textRenderer)
            // Re-sends the last stored text once the renderer initializes.
            textRenderer.onInitializeRenderer = {
                attachText(text)
            }
        }
    }

    fun attachText(textToRender: String): RenderableText.Dimensions? {
        // Empty input leaves the stored text, the offset and the renderer content unchanged.
        if (textToRender.isEmpty()) return null

        val surfaceText =
            RenderableText
                .Builder(FontManager.getFontEntry(), textToRender)
                .withColor(TEXT_COLOR[0], TEXT_COLOR[1], TEXT_COLOR[2], TEXT_COLOR[3])
                .build()
        textRenderer?.setRenderableText(surfaceText)
        text = textToRender
        val textWidth = surfaceText.dimensions.x.length
        // For example, a width of 0.4 gives a shift of -0.2 along x, which puts the middle of the
        // text on the node origin.
        centeredTextMatrix.setTranslation(Vector3(-textWidth / 2, 0f, 0f))
        return surfaceText.dimensions
    }

    override fun render() {
        if (textRenderer == null) {
            return
        }

        val modelMatrix = worldModelMatrix
        // Multiplying model by the offset applies the centring in the node's local space. The
        // product is written back into modelMatrix.
        Matrix.multiply(modelMatrix, centeredTextMatrix, modelMatrix)

        val viewMatrix = camera.viewMatrix
        val projectionMatrix = camera.projectionMatrix
        textRenderer.draw(modelMatrix.data, viewMatrix.data, projectionMatrix.data)
    }

    companion object {
        /**
         * RGBA components, fully opaque white.
         */
        private val TEXT_COLOR = floatArrayOf(1.0f, 1.0f, 1.0f, 1.0f)
    }
}
