/*
 * Builds an arrow marker for a tapped screen point. tryCreateMarkerNodeOnScreen wraps the first
 * mesh of a loaded model in an ArrowMarkerNode, then lets SimpleMarkerPositionProvider place it
 * from the screen point and camera at a fixed distance.
 */
package com.ixnevan.pilotmarkinglib.noar

import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.pilotmarkinglib.ar.ArrowMarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.marking.SimpleMarkerPositionProvider
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.ObjModelLoader
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer

open class SimpleArrowCreator {
    companion object {
        /**
         * Distance handed to the position provider for every arrow, so all arrows are placed
         * equally far from the camera.
         */
        const val FIXED_ARROW_DISTANCE = 0.8f
    }

    fun tryCreateMarkerNodeOnScreen(screenX: Float, screenY: Float, defaultColorCode: IColorCode,
                                    selectedColorCode: IColorCode, model: ObjModelLoader.Model,
                                    renderer: ObjectRenderer, camera: ISceneCamera,
                                    markerType: MarkerType): MarkerNode {

        // Only meshes[0] is used; any further meshes of the model are ignored.
        val markerNode = ArrowMarkerNode(model.meshes[0].model, renderer,
            defaultColorCode = defaultColorCode, selectedColorCode = selectedColorCode, camera = camera,
            markerType = markerType)

        SimpleMarkerPositionProvider.placeMarkerNodeAtPositionOnScreen(markerNode, screenX,
            screenY, camera, FIXED_ARROW_DISTANCE)

        return markerNode
    }
}
