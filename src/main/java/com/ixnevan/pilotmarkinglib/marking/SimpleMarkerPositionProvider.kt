package com.ixnevan.pilotmarkinglib.marking

import com.ixnevan.libs.sceneview.scene.ISceneCamera

/**
 * Simple marker position provider that projects a marker from the screen on to its 3D position.
 */
object SimpleMarkerPositionProvider {

    /**
     * Moves a marker to a screen space coordinate.
     *
     * @param draggable
     * The draggable to move.
     * @param distanceFromCamera
     * The distance of the marker to the camera pose.
     */
    fun moveMarkerNodeOnScreen(
        draggable: DraggableMarker, screenX: Float, screenY: Float, camera: ISceneCamera,
        distanceFromCamera: Float
    ) {
        val ray = camera.screenPointToRay(screenX, screenY)
        val position = ray.getPoint(distanceFromCamera)
        val marker = draggable.toMarkerNode()

        marker.moveToWorldPosition(position)
        marker.enableOcclusion(false)
    }

    /**
     * Places a marker at a screen space coordinate.
     *
     * @param draggable
     * The draggable to move.
     * @param distanceFromCamera
     * The distance of the marker to the camera pose.
     */
    fun placeMarkerNodeAtPositionOnScreen(
        draggable: DraggableMarker, screenX: Float, screenY: Float,
        camera: ISceneCamera, distanceFromCamera: Float
    ) {
        moveMarkerNodeOnScreen(draggable, screenX, screenY, camera, distanceFromCamera)
    }
}
