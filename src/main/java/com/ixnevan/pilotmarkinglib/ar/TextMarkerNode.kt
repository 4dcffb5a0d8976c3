/*
 * A marker node that shows a text label on a shield backdrop, rescales it every frame against the
 * camera, and reveals new text gradually. setChildNodes must attach the TextNode and
 * TextShieldNode before setText can show anything. setText only records the string and a start
 * time. Each update() call then resizes the node and, while animating, pushes a growing prefix
 * into the text node. The dimensions that come back are used to resize the shield. Scale comes
 * from a ScaleProvider that combines the camera and node positions with any pinch factor.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.marking.DraggableMarker
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.marking.ScalableMarker
import com.ixnevan.pilotmarkinglib.marking.ScaleProvider
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import kotlin.math.min

class TextMarkerNode(
    baseNode: Node?,
    defaultColorCode: IColorCode,
    selectedColorCode: IColorCode,
    private val camera: ISceneCamera,
    markerType: MarkerType,
) : MarkerNode(baseNode, defaultColorCode, selectedColorCode, markerType),
    DraggableMarker,
    ScalableMarker {
    private var shieldNode: TextShieldNode? = null
    private var textNode: TextNode? = null

    private val scaleProvider = ScaleProvider(TEXT_SCALE)

    /**
     * Works with animate: together they mark when the current reveal started and whether it is
     * still running.
     */
    private var startTime = System.currentTimeMillis()
    private var animate: Boolean = false
    private var text: String = ""

    fun setChildNodes(
        text: TextNode,
        textShield: TextShieldNode,
    ) {
        // Any previously attached children are removed first, so calling this again replaces the
        // shield and text instead of stacking them.
        shieldNode?.let { this.removeChild(it) }
        shieldNode = textShield
        addChild(shieldNode!!)
        textNode?.let { this.removeChild(it) }
        textNode = text
        addChild(textNode!!)
    }

    override fun getTextIndicatorOffset(): Vector3 =
        TEXT_INDICATOR_OFFSET

    override fun update() {
        super.update()
        resizeTextToCamPosition(camera.worldPosition)
        if (animate) {
            // Elapsed milliseconds since the last setText call.
            val currentTime = System.currentTimeMillis() - startTime
            animate(currentTime)
            // The frame that crosses the duration has already shown the full text. For example,
            // length 5 at 510 ms gives 2040/500 = 4, plus 1, so all 5 characters are shown.
            if (currentTime > ANIMATION_DURATION_MS) {
                animate = false
            }
        }
    }

    /**
     * The stored factor takes effect on the next update(), through resizeTextToCamPosition.
     */
    override fun setPinchScaleFactor(pinchScaleFactor: Float) {
        scaleProvider.pinchScaleProvider.setPinchScaleFactor(pinchScaleFactor)
    }

    override fun toMarkerNode(): MarkerNode = this

    fun setText(newText: String) {
        startTime = System.currentTimeMillis()
        text = newText
        animate = true
    }

    // Reveals the text character by character over the animation duration.
    private fun animate(currentTime: Long) {
        val newText =
            if (text.length > 1) {
                // Integer division maps elapsed time to a prefix length. For length 5, 0 ms gives
                // 1 character, 250 ms gives 1000/500 + 1 = 3, and 500 ms gives 5. The min below
                // clamps later frames, such as 9 at 1000 ms.
                val chunkIndex =
                    (currentTime * (text.length - 1) / ANIMATION_DURATION_MS).toInt() + 1

                text.substring(0, min(chunkIndex, text.length))
            } else {
                // Text of length 0 or 1 is shown whole. Empty text makes attachText return null,
                // so the shield keeps its previous size.
                text
            }

        val textDimension = textNode?.attachText(newText)
        if (textDimension != null) {
            shieldNode?.setTextDimensions(textDimension, 144.0f, TEXT_SCALE)
        }
    }

    private fun resizeTextToCamPosition(camPosition: Vector3) {
        scaleProvider.calculateCombinedScale(camPosition, worldPosition)
        // The same factor is applied on all three axes.
        setLocalScale(Vector3(scaleProvider.currentScaleFactor))
    }

    companion object {
        private val TEXT_INDICATOR_OFFSET = Vector3(0f)

        private const val TEXT_SCALE = 0.00035f
        private const val ANIMATION_DURATION_MS = 500
    }
}
