/*
 * Places a text marker at a fixed distance in front of the camera under a screen point. It then
 * attaches a text child and a shield child to it. The renderers are passed through unchanged and
 * may be null.
 */
package com.ixnevan.pilotmarkinglib.noar

import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.pilotmarkinglib.ar.TextMarkerNode
import com.ixnevan.pilotmarkinglib.ar.TextNode
import com.ixnevan.pilotmarkinglib.ar.TextShieldNode
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.marking.SimpleMarkerPositionProvider
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer
import com.ixnevan.pilotmarkinglib.rendering.TextRenderer

open class SimpleTextCreator {

    companion object {
        /**
         * Camera distance in scene units used when placing text markers; SimpleMarkerCreator also
         * uses it for dragging every supported marker type.
         */
        const val FIXED_DISTANCE = 0.8f
    }

    fun tryCreateMarkerNodeOnScreen(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode,
        textRenderer: TextRenderer?,
        shieldRenderer: ObjectRenderer?,
        camera: ISceneCamera,
        markerType: MarkerType
    ): MarkerNode {
        // The marker is positioned first and its children are attached afterwards, using the same
        // camera.
        val markerNode = TextMarkerNode(null, defaultColorCode, selectedColorCode, camera, markerType)
        SimpleMarkerPositionProvider.placeMarkerNodeAtPositionOnScreen(markerNode, screenX, screenY, camera, FIXED_DISTANCE)

        addChildNodesToTextMarkerNode(markerNode, textRenderer, shieldRenderer, camera)

        return markerNode
    }

    protected fun addChildNodesToTextMarkerNode(
        textMarkerNode: TextMarkerNode,
        textRenderer: TextRenderer?,
        renderer: ObjectRenderer?,
        camera: ISceneCamera
    ) {
        // Both children refer back to the marker, and setChildNodes registers them as a pair.
        val textNode = TextNode(textMarkerNode, textRenderer, camera)
        val textShieldNode = TextShieldNode(textMarkerNode, renderer, camera)
        textMarkerNode.setChildNodes(textNode, textShieldNode)
    }
}
