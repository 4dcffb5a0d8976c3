/*
 * Places GIF markers in the AR scene from a screen position and supplies the position rules that
 * MarkerARPositionProvider applies to them. Creation checks tracking first, then creates the
 * anchor, wraps it in an AnchorNode, builds and places the GifMarkerNode, and finally attaches an
 * optional loading animation. Hit poses are pulled toward the camera by DISTANCE_OFFSET.
 */
package com.ixnevan.pilotmarkinglib.ar

import app.redwarp.gif.decoder.Gif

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
import com.ixnevan.pilotmarkinglib.noar.SimpleGifCreator
import com.ixnevan.pilotmarkinglib.rendering.GifRenderer
import com.ixnevan.pilotmarkinglib.rendering.IColorCode

class GifCreatorAR(private val fallbackDist: Float?): SimpleGifCreator(), MarkerARPositionProvider.PositionRules {

    companion object {
        /**
         * Distance, in hit.distance units, by which a marker is moved from the hit point toward
         * the camera.
         */
        private const val DISTANCE_OFFSET = 0.05f
    }

    fun tryCreateMarkerNodeInScene(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode,
        frame: Frame,
        gifRenderer: GifRenderer,
        camera: ISceneCamera,
        markerType: MarkerType,
        sceneDirectorARPilot: SceneDirectorARPilot,
        loadingAnimation: Gif?,
    ): MarkerNode? {

        // Nothing is created while the camera is not tracking.
        if (frame.camera.trackingState != TrackingState.TRACKING)
            return null

        // This object is passed as the position rules, and a null anchor stops creation.
        val anchor = MarkerARPositionProvider
            .createAnchor(this, screenX, screenY, frame, sceneDirectorARPilot)
            ?: return null

        val anchorNode = AnchorNode(anchor)

        val gifMarkerNode = GifMarkerNode(
            anchorNode,
            defaultColorCode,
            selectedColorCode,
            gifRenderer,
            camera,
            markerType
        )

        // GIF markers are drawn without depth occlusion.
        gifMarkerNode.enableOcclusion(false)

        MarkerARPositionProvider.placeMarkerNodeAtPositionInScene(
            this,
            gifMarkerNode,
            screenX,
            screenY,
            frame,
            sceneDirectorARPilot
        )
        // An identity comparison with null acts like != null.
        if (loadingAnimation !== null) {
            gifMarkerNode.setGifDecoder(loadingAnimation, LOADING_ANIMATION_GIF_WIDTH)
        }
        return gifMarkerNode
    }

    override fun poseFromHitResult(hit: HitResult, camera: ISceneCamera): Pose {
        val cameraPosition = camera.worldPosition

        val anchorPoseVector = Vector3(hit.hitPose.tx(), hit.hitPose.ty(), hit.hitPose.tz())

        // The ray runs from the camera through the hit point, so for a hit 1.0 away getPoint
        // returns a point 0.95 from the camera.
        val rayOnScreen = Ray(
            cameraPosition,
            Vector3.subtract(anchorPoseVector,  cameraPosition)
        )

        // Only the position changes, and the hit pose's rotation is kept.
        val anchorRotationQuat = hit.hitPose.rotationQuaternion

        // Move the marker's position a bit in front of the original hit result
        val positionVector = rayOnScreen.getPoint(hit.distance - DISTANCE_OFFSET)

        return Pose(
            floatArrayOf(
                positionVector.x, positionVector.y, positionVector.z
            ),
            anchorRotationQuat
        )
    }

    /**
     * Returns the constructor value unchanged, which may be null.
     */
    override fun fallbackDistance(): Float? {
        return fallbackDist
    }
}
