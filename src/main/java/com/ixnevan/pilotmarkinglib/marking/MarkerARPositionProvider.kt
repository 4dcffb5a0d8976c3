package com.ixnevan.pilotmarkinglib.marking

import com.google.ar.core.Anchor
import com.google.ar.core.DepthPoint
import com.google.ar.core.Frame
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.Point
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.FatalException
import com.ixnevan.libs.logging.Logging
import com.ixnevan.libs.sceneview.ar.AnchorNode
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.ar.SceneDirectorARPilot
import com.ixnevan.pilotmarkinglib.helper.MarkerRotationHelper

/**
 * Provides methods to make depth calculation and update the position of Marker Nodes.
 * If the tapped position hits a tracked AR element, the depth is provided by the AR engine.
 * Otherwise camera.screenPointToRay with the fallback distance of the position rules
 * is used for depth calculation.
 */
internal object MarkerARPositionProvider {
    private const val TAG = "MarkerARPosition"

    fun moveMarkerNodeInScene(
        positionRules: PositionRules,
        draggable: DraggableMarker,
        screenX: Float,
        screenY: Float,
        frame: Frame,
        sceneDirectorARPilot: SceneDirectorARPilot
    ) {
        val camera = sceneDirectorARPilot.camera
        findPoseFromHitTest(positionRules, screenX, screenY, frame, camera)?.let { pose ->
            val newPosition = Vector3(pose.tx(), pose.ty(), pose.tz())
            val markerNode = draggable.toMarkerNode()
            markerNode.moveToWorldPosition(newPosition)
            markerNode.setWorldRotation(
                MarkerRotationHelper.getNodeRotationTowardsCamera(
                    markerNode,
                    camera,
                    true
                ))
        }
    }

    fun placeMarkerNodeAtPositionInScene(
        positionRules: PositionRules,
        draggable: DraggableMarker,
        screenX: Float,
        screenY: Float,
        frame: Frame,
        sceneDirectorARPilot: SceneDirectorARPilot
    ) {
        createAnchor(positionRules, screenX, screenY, frame, sceneDirectorARPilot)?.let { anchor ->
            val markerNode = draggable.toMarkerNode()
            val baseNode = markerNode.getBaseNode()
            if (baseNode is AnchorNode) {
                baseNode.setAnchor(anchor)
                markerNode.resetPositionToParent()
            }
            markerNode.setWorldRotation(
                MarkerRotationHelper.getNodeRotationTowardsCamera(
                    markerNode,
                    sceneDirectorARPilot.camera,
                    true
                ))
        }
    }

    fun createAnchor(
        positionRules: PositionRules,
        screenX: Float,
        screenY: Float,
        frame: Frame,
        sceneDirectorARPilot: SceneDirectorARPilot
    ): Anchor? {
        val camera = sceneDirectorARPilot.camera
        val pose = findPoseFromHitTest(positionRules, screenX, screenY, frame, camera) ?: positionRules.fallbackDistance()?.let { dist ->
            val point = camera.screenPointToRay(screenX, screenY).getPoint(dist)
            val rotation = Quaternion.axisAngle(camera.upVector, 0F)
            Pose(
                floatArrayOf(point.x, point.y, point.z),
                floatArrayOf(rotation.x, rotation.y, rotation.z, rotation.w)
            )
        }
        return pose?.let { anchorFromPose(it, sceneDirectorARPilot) }
    }

    private fun findPoseFromHitTest(
        positionRules: PositionRules,
        screenX: Float,
        screenY: Float,
        frame: Frame,
        camera: ISceneCamera
    ): Pose? {
        val hitResults: List<HitResult> = frame.hitTest(screenX, screenY)
        for (hitResult in hitResults) {
            if (useTrackableFromHitResult(hitResult)) {
                return positionRules.poseFromHitResult(hitResult, camera)
            }
        }
        return null
    }

    private fun useTrackableFromHitResult(hitResult: HitResult): Boolean {
        val trackable = hitResult.trackable
        return with(trackable) {
            trackingState == TrackingState.TRACKING &&
                    (this is Point ||
                            this is DepthPoint ||
                            (this is Plane && isPoseInPolygon(hitResult.hitPose)))
        }
    }

    private fun anchorFromPose(pose: Pose, arHandler: SceneDirectorARPilot): Anchor? {
        return try {
            arHandler.createAnchor(pose)
        } catch (e: FatalException) {
            Logging.LogError(TAG, "Failed creating anchor from pose: ${e.message ?: e}")
            null
        }
    }

    /**
     * Describes the rules for the determination of the position of the marker node.
     *
     * The pose is created from the hit result of a tracked AR element. If no such element is hit,
     * the pose is created along the ray from the camera through the tapped position at the
     * fallback distance.
     */
    interface PositionRules {
        /**
         * This value is used for the depth calculation if no AR element has been found
         */
        fun fallbackDistance(): Float?

        /**
         * Will obtain pose from hit result based on the camera
         */
        fun poseFromHitResult(hit: HitResult, camera: ISceneCamera): Pose
    }
}
