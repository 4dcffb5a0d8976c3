/*
 * A draggable, scalable marker that shows a loaded emoji model, with one child EmojiSubmesh for
 * each of the model's meshes. Every update recomputes its scale through ScaleProvider from the
 * camera and node world positions. Pinch input is passed to that provider's pinch part.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.marking.DraggableMarker
import com.ixnevan.pilotmarkinglib.marking.Emoji
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.marking.ScalableMarker
import com.ixnevan.pilotmarkinglib.marking.ScaleProvider
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.ObjModelLoader
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer

internal class EmojiMarkerNode(
    model: ObjModelLoader.Model,
    private val emojiRenderer: ObjectRenderer?,
    baseNode: Node? = null,
    defaultColorCode: IColorCode,
    selectedColorCode: IColorCode,
    private val camera: ISceneCamera,
    private val arDepthWrapper: ArDepthWrapper? = null,
    markerType: MarkerType,
    val emoji: Emoji,
) : MarkerNode(baseNode, defaultColorCode, selectedColorCode, markerType), DraggableMarker, ScalableMarker {
    override fun getTextIndicatorOffset(): Vector3 =
        TEXT_INDICATOR_OFFSET
    private val emojiName: String = model.name

    private val scaleProvider = ScaleProvider(EMOJI_DEFAULT_SCALE)

    init {
        // Meshes whose name contains participant_color, ignoring case, are flagged as user meshes.
        // Each submesh gets its own copy of the renderer, or none when emojiRenderer is null.
        for (emojiSubmesh in model.meshes) {
            val isUserMesh = emojiSubmesh.name.contains("participant_color", ignoreCase = true)
            val emojiRenderer = emojiRenderer?.makeCopy()
            val newEmojiSubMesh = EmojiSubmesh(this, isUserMesh, emojiSubmesh.model, emojiRenderer, camera, arDepthWrapper)
            addChild(newEmojiSubMesh)
        }
    }

    override fun update() {
        super.update()
        // The factor is applied on all three axes, so a factor of 2 doubles the emoji in every
        // direction.
        scaleProvider.calculateCombinedScale(camera.worldPosition, worldPosition)
        setLocalScale(Vector3(scaleProvider.currentScaleFactor))
    }

    override fun toMarkerNode(): MarkerNode = this

    override fun setPinchScaleFactor(pinchScaleFactor: Float) {
        // Only stores the factor; it reaches the node's scale at the next update.
        scaleProvider.pinchScaleProvider.setPinchScaleFactor(pinchScaleFactor)
    }

    companion object {
        private val TEXT_INDICATOR_OFFSET = Vector3(0f)

        private const val EMOJI_DEFAULT_SCALE = 1.0f
    }
}
