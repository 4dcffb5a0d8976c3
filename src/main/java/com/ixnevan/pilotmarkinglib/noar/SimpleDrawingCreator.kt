/*
 * Starts and extends freehand drawings in space. createDrawingMarkerNodeOnScreen casts a ray
 * through the touch point and places a new DrawingMarkerNode at a fixed distance along it.
 * updateDrawingMarkerNodeOnScreen then adds each later touch point at the drawing's own stored
 * distance, using the drawing's own camera. Every drawing gets a copy of one grid-blended
 * renderer, whose texture is set through setDiffuseTextureId. isValidDrawing decides afterwards
 * whether enough points were collected.
 */
package com.ixnevan.pilotmarkinglib.noar

import android.content.Context

import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.ar.DrawingMarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_AMBIENT
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_DIFFUSE
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR
import com.ixnevan.pilotmarkinglib.rendering.DEFAULT_SPECULAR_POWER
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer

open class SimpleDrawingCreator(context: Context) {
    companion object {
        private const val FIXED_DRAWING_DISTANCE = 0.8f
        /**
         * isValidDrawing requires strictly more than this many points, so a drawing needs at least
         * three.
         */
        private const val MINIMUM_DRAWING_POINTS = 2
    }

    /**
     * Template renderer: each new drawing receives its own makeCopy of it rather than this
     * instance.
     */
    protected val drawingRenderer = ObjectRenderer(context).apply {
        blendMode = ObjectRenderer.BlendMode.Grid
        setMaterialProperties(DEFAULT_AMBIENT, DEFAULT_DIFFUSE, DEFAULT_SPECULAR, DEFAULT_SPECULAR_POWER)
    }

    fun setDiffuseTextureId(textureId: Int) {
        drawingRenderer.diffuseTextureId = textureId
    }

    fun createDrawingMarkerNodeOnScreen(screenX: Float, screenY: Float,
                                        defaultColorCode: IColorCode,
                                        selectedColorCode: IColorCode,
                                        camera: ISceneCamera,
                                        markerType: MarkerType): DrawingMarkerNode {

        // Allow drawing in space with line marker.
        val origin = camera.screenPointToRay(screenX, screenY)
            .getPoint(FIXED_DRAWING_DISTANCE)

        // The node is built at Vector3.zero() and moved to the ray point right afterwards via
        // setLocalPosition.
        val marker = DrawingMarkerNode(
            Vector3.zero(),
            null,
            FIXED_DRAWING_DISTANCE,
            drawingRenderer.makeCopy(),
            null,
            defaultColorCode,
            selectedColorCode,
            camera,
            null,
            markerType)
        marker.setLocalPosition(origin)
        // Disable occlusion for drawing marker because the drawing marker should be
        // visible even through objects.
        marker.enableOcclusion(false)

        return marker
    }

    fun updateDrawingMarkerNodeOnScreen(drawing: DrawingMarkerNode, screenX: Float, screenY: Float,
                                        useSplines: Boolean) {

        // Allow drawing in space with line marker.
        val newPoint = drawing.camera.screenPointToRay(screenX, screenY)
            .getPoint(drawing.drawDistance)

        drawing.addPoint(newPoint, useSplines)
    }

    /**
     * Example: two collected points give 2 > 2, which is false; three points pass.
     */
    fun isValidDrawing(drawing: DrawingMarkerNode) = drawing.getNumOfPoints() > MINIMUM_DRAWING_POINTS
}
