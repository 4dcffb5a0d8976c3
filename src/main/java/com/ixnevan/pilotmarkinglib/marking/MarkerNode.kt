/*
 * Base scene node for a marker. It can hang under an anchor node, hands out its default or
 * selected RGBA color depending on selection, and carries an optional text indicator and an
 * occlusion flag. Markers of the two fading types lower their alpha in update, but only after
 * startFadeOut has been called.
 */
package com.ixnevan.pilotmarkinglib.marking

import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.ar.TextIndicatorNode
import com.ixnevan.pilotmarkinglib.rendering.IColorCode

abstract class MarkerNode(
    private var anchorNode: Node?,
    defaultColorCode: IColorCode,
    selectedColorCode: IColorCode,
    private val markerType: MarkerType
) : Node() {
    private var textIndicator: TextIndicatorNode? = null
    private var isSelected = false
    private var startAnimationTime: Long = 0

    private var fadingHasStarted = false
    private val defaultColor: FloatArray
    private val selectedColor: FloatArray
    var onMarkerFadedOut: (() -> Unit)? = null
    private var useOcclusion = true

    /**
     * Both colors are turned into RGBA float arrays once; when an anchor node is given, the marker
     * becomes its child.
     */
    init {
        defaultColor = getColorArray(defaultColorCode)
        selectedColor = getColorArray(selectedColorCode)
        anchorNode?.let { setParent(it) }
    }

    fun getBaseNode(): Node {
        // Returns the anchor node while one is set, otherwise the marker itself.
        return anchorNode ?: this
    }

    fun clearBaseNodeAndSetParent(parent: Node) {
        // The world pose is captured before reparenting and restored afterwards, so the marker
        // keeps its place; the anchor node is then dropped, and getBaseNode returns this node from
        // then on.
        val position = worldPosition
        val rotation = worldRotation
        setParent(parent)
        worldPosition = position
        setWorldRotation(rotation)
        anchorNode?.detach()
        anchorNode = null
    }

    fun select() {
        isSelected = true
    }

    fun deselect() {
        isSelected = false
    }

    fun showIndicator() {
        textIndicator?.isEnabled = true
    }

    fun hideIndicator() {
        textIndicator?.isEnabled = false
    }

    fun addTextIndicator(textIndicatorNode: TextIndicatorNode) {
        // Any previous indicator is detached first, so the marker holds at most one, placed at the
        // subclass offset.
        textIndicator?.detach()
        textIndicator = textIndicatorNode
        textIndicator?.let {
            it.setLocalPosition(getTextIndicatorOffset())
            addChild(it)
        }
    }

    protected abstract fun getTextIndicatorOffset(): Vector3

    fun useOcclusion(): Boolean {
        return useOcclusion
    }

    fun enableOcclusion(useOcclusion: Boolean) {
        this.useOcclusion = useOcclusion
    }

    fun moveToWorldPosition(newWorldPosition: Vector3) {
        worldPosition = newWorldPosition
    }

    fun resetPositionToParent() {
        setLocalPosition(Vector3(0f, 0f, 0f))
    }

    fun isFadingMarker(): Boolean {
        return when (markerType) {
            MarkerType.FadingNumberedArrow, MarkerType.FadingIndicatedDrawing -> true
            else -> false
        }
    }

    fun startFadeOut() {
        // Fading begins 1500 ms after this call; until then difference stays negative and update
        // leaves the color alone.
        startAnimationTime = System.currentTimeMillis() + START_FADING_AFTER_MS
        fadingHasStarted = true
    }

    override fun update() {
        super.update()
        // Example: 500 ms into the fade, alpha = 255 - 500 / (1000 / 255) = 127.5; at 1000 ms it
        // reaches 0, and onMarkerFadedOut runs from any update where alpha is zero or below.
        val difference = System.currentTimeMillis() - startAnimationTime
        if (isFadingMarker() && fadingHasStarted && difference > 0) {
            // alpha decreases from 255 to 0 over FADING_DURATION_MS
            val alpha = STARTING_ALPHA - (difference / INTERVAL_TO_CHANGE_ALPHA_BY_ONE)
            if (alpha <= 0) {
                onMarkerFadedOut?.invoke()
            }
            // Writes into the array for the current selection state, changing that stored color.
            getDrawColor()[3] = alpha
        }
    }

    override fun detach() {
        super.detach()
        // The anchor node is detached together with the marker.
        anchorNode?.detach()
    }

    private fun getColorArray(colorCode: IColorCode): FloatArray {
        return floatArrayOf(
            colorCode.red,
            colorCode.green,
            colorCode.blue,
            colorCode.alpha
        )
    }

    fun getDrawColor(): FloatArray {
        return if (isSelected) selectedColor else defaultColor
    }

    companion object {
        private const val FADING_DURATION_MS = 1000
        private const val STARTING_ALPHA = 255f
        private const val INTERVAL_TO_CHANGE_ALPHA_BY_ONE =
            (FADING_DURATION_MS / STARTING_ALPHA)
        private const val START_FADING_AFTER_MS = 1500
    }
}
