package com.ixnevan.pilotmarkinglib.ar

import com.google.ar.core.Frame
import com.google.ar.core.HitResult
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.ixnevan.libs.sceneview.ar.AnchorNode
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.collision.Ray
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.marking.MarkerARPositionProvider
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.noar.SimpleTextCreator
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer
import com.ixnevan.pilotmarkinglib.rendering.TextRenderer

/**
 * Concrete implementation of SimpleTextCreator for AR mode.
 */
class TextCreatorAR(private val fallbackDist: Float?) :
    SimpleTextCreator(), MarkerARPositionProvider.PositionRules {
    /**
     * Moves the hit point slightly towards the camera and keeps the rotation of the hit pose.
     */
    override fun poseFromHitResult(hit: HitResult, camera: ISceneCamera): Pose {
        val cameraPosition = camera.worldPosition
        val cameraToTapPoint = Vector3.subtract(
            Vector3(
                hit.hitPose.tx(),
                hit.hitPose.ty(),
                hit.hitPose.tz()
            ), cameraPosition
        )
        val ray = Ray(cameraPosition, cameraToTapPoint)
        val rotation = hit.hitPose.rotationQuaternion
        val pointOnAnchor = ray.getPoint(hit.distance - DISTANCE_OFFSET)
        return Pose(
            floatArrayOf(pointOnAnchor.x, pointOnAnchor.y, pointOnAnchor.z),
            rotation
        )
    }

    override fun fallbackDistance(): Float? = fallbackDist

    /**
     * Builds a text marker node at Scene coordinates.
     *
     * @param screenX screen x
     * @param screenY screen y
     * @param defaultColorCode color of the marker when not selected
     * @param selectedColorCode color of the marker when selected
     * @param frame AR frame from ARCore
     * @param textRenderer renderer specific for text
     * @param shieldRenderer renderer for the text background
     * @param camera camera used for painting marker
     * @return marker node with all neccessary children in the scene on tap point, or `null` on ARCore hit test failure
     */
    fun tryCreateMarkerNodeInScene(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode,
        frame: Frame,
        textRenderer: TextRenderer?,
        shieldRenderer: ObjectRenderer?,
        camera: ISceneCamera,
        markerType: MarkerType,
        sceneDirectorARPilot: SceneDirectorARPilot
    ): MarkerNode? {
        // ARCore can be in a state where other actions on it won't work,
        // so make sure the camera is tracking before placing anything
        if (frame.camera.trackingState != TrackingState.TRACKING) return null
        // detect plane and place an anchor
        val anchor = MarkerARPositionProvider.createAnchor(
            positionRules = this,
            screenX = screenX,
            screenY = screenY,
            frame = frame,
            sceneDirectorARPilot = sceneDirectorARPilot
        ) ?: return null
        val markerNode = TextMarkerNode(
            baseNode = AnchorNode(
                anchor = anchor
            ),
            defaultColorCode = defaultColorCode,
            selectedColorCode = selectedColorCode,
            camera = camera,
            markerType = markerType
        ).also {
            // text markers are drawn without occlusion
            it.enableOcclusion(false)
        }
        // add the text and its background as children
        addChildNodesToTextMarkerNode(
            textMarkerNode = markerNode,
            textRenderer = textRenderer,
            renderer = shieldRenderer,
            camera = camera
        )
        MarkerARPositionProvider.placeMarkerNodeAtPositionInScene(
            positionRules = this,
            draggable = markerNode,
            screenX = screenX,
            screenY = screenY,
            frame = frame,
            sceneDirectorARPilot = sceneDirectorARPilot
        )
        return markerNode
    }

    companion object {
        /**
         * Distance by which the anchor is moved from the hit point towards the camera.
         */
        private const val DISTANCE_OFFSET = 0.05f
    }
}
