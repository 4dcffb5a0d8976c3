/*
 * Contract for turning screen positions into AR marker nodes: arrows, emojis, text, GIFs,
 * downloaded objects and drawings, plus moving or placing draggable markers. Every creation method
 * returns a nullable node, so callers must handle null. The DrawingMarkerNode from createDrawing
 * is passed back into updateDrawing and endDrawing.
 */
package com.ixnevan.pilotmarkinglib.marking

import com.ixnevan.pilotmarkinglib.ar.DrawingMarkerNode
import com.ixnevan.pilotmarkinglib.rendering.IColorCode

interface IMarkerCreator
{
    fun getSceneDirectorPilot(): SceneDirectorPilot

    // Both take a DraggableMarker, which yields its MarkerNode through toMarkerNode.
    fun moveMarkerNode(draggableMarker: DraggableMarker, screenX: Float, screenY: Float)
    fun placeMarkerNodeAt(draggableMarker: DraggableMarker, screenX: Float, screenY: Float)
    // Only createArrow and createDrawing take a MarkerType, and only createArrow takes an arrow
    // number.
    fun createArrow(
        screenX: Float,
        screenY: Float,
        arrowNumber: Int,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode,
        markerType: MarkerType
    ): MarkerNode?

    fun createEmoji(
        emoji: Emoji,
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode?

    fun createText(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode?

    fun createGif(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode?

    fun createDownloadedObject(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode
    ): MarkerNode?

    fun createDrawing(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode,
        markerType: MarkerType
    ): DrawingMarkerNode?

    fun updateDrawing(drawing: DrawingMarkerNode, screenX: Float, screenY: Float, useSplines: Boolean)

    // Takes the same useSplines flag as updateDrawing but, unlike it, returns a Boolean.
    fun endDrawing(drawing: DrawingMarkerNode, screenX: Float, screenY: Float, useSplines: Boolean): Boolean
}
