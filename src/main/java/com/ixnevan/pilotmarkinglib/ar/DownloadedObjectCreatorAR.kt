/*
 * Places downloaded models in the AR scene from a screen tap, along the same anchor-then-place
 * path as the arrow creator. As its own position rules, it supplies the fallback distance from
 * construction. It also supplies a pose pulled slightly toward the camera from the hit point,
 * keeping the hit's rotation. Nodes it creates have occlusion switched off before placement.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.google.ar.core.Frame
import com.google.ar.core.HitResult
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.ixnevan.libs.sceneview.ar.AnchorNode
import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.collision.Ray
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.marking.MarkerARPositionProvider
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.noar.SimpleDownloadedObjectCreator
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.ObjModelLoader
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer

class DownloadedObjectCreatorAR(private val fallbackDist: Float?) : SimpleDownloadedObjectCreator(), MarkerARPositionProvider.PositionRules {

    companion object {
        /**
         * The pull-back distance in ARCore world units, which are meters, so 0.01 is one
         * centimeter.
         */
        private const val DISTANCE_OFFSET = 0.01f
    }

    public override fun fallbackDistance(): Float? {
        return fallbackDist
    }

    public override fun poseFromHitResult(hit: HitResult, camera: ISceneCamera): Pose {
        // pull the model slightly back towards the camera so that it isn't
        // occluded by the surface it is placed on
        val camWorldPos = camera.worldPosition
        // The vector from the camera to the hit point in world space, used as the ray direction.
        val hitVector = Vector3.subtract(
            Vector3(hit.hitPose.tx(),
                                   hit.hitPose.ty(),
                                   hit.hitPose.tz()),
            camWorldPos)

        val rayToCamera = Ray(camWorldPos, hitVector)
        val itemRotation = hit.hitPose.rotationQuaternion
        // Takes the point hit.distance - 0.01 along the camera ray. For a hit 2.0 away, the model
        // lands 1.99 along the ray, just in front of the surface. A hit nearer than 0.01 gives a
        // negative distance, which puts the point on the far side of the camera origin.
        val newTranslation = rayToCamera.getPoint(hit.distance - DISTANCE_OFFSET)
        return Pose(floatArrayOf(newTranslation.x, newTranslation.y, newTranslation.z), itemRotation)
    }

    /**
     * Returns null when the camera is not tracking or no anchor is created. Only the model's first
     * mesh is used.
     */
    fun tryCreateMarkerNodeInScene(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode,
        frame: Frame,
        model: ObjModelLoader.Model,
        renderer: ObjectRenderer,
        camera: ISceneCamera,
        arDepthWrapper: ArDepthWrapper?,
        markerType: MarkerType,
        sceneDirectorARPilot: SceneDirectorARPilot,
    ): MarkerNode? {
        var marker: MarkerNode? = null
        if (frame.camera.trackingState == TrackingState.TRACKING) {
            val anchor = MarkerARPositionProvider.createAnchor(
                this,
                screenX, screenY, frame, sceneDirectorARPilot,
            )

            if (anchor != null) {
                val modelNode = DownloadedObjectMarkerNode(
                    model.meshes[0].model,
                    renderer,
                    AnchorNode(anchor),
                    defaultColorCode,
                    selectedColorCode,
                    camera,
                    arDepthWrapper,
                    markerType,
                )

                // Turned off before placement, so render skips the depth transfer for downloaded
                // models unless occlusion is turned on again later.
                modelNode.enableOcclusion(false)

                MarkerARPositionProvider.placeMarkerNodeAtPositionInScene(
                    this,
                    modelNode,
                    screenX, screenY,
                    frame,
                    sceneDirectorARPilot,
                )

                marker = modelNode
            }
        }
        return marker
    }
}
