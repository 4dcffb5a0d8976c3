/*
 * Places emoji markers in an AR scene. As the position rules handed to MarkerARPositionProvider,
 * it supplies an optional fallback distance and turns ARCore hit results into poses just in front
 * of the hit surface. tryCreateMarkerNodeInScene uses these rules twice: first to create an anchor
 * at a screen point, then to position the new EmojiMarkerNode there.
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
import com.ixnevan.pilotmarkinglib.marking.Emoji
import com.ixnevan.pilotmarkinglib.marking.MarkerARPositionProvider
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.noar.SimpleEmojiCreator
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.ObjModelLoader
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer

internal class EmojiCreatorAR(private val fallbackDist: Float?) : SimpleEmojiCreator(), MarkerARPositionProvider.PositionRules {
    override fun poseFromHitResult(hit: HitResult, camera: ISceneCamera): Pose {
        val camPos = camera.worldPosition
        val hitPos = Vector3(hit.hitPose.tx(), hit.hitPose.ty(), hit.hitPose.tz())
        val ray = Ray(camPos, Vector3.subtract(hitPos, camPos))
        val rotation = hit.hitPose.rotationQuaternion
        // Evaluates the ray from the camera toward the hit at the hit distance minus
        // DISTANCE_OFFSET, keeping the hit's rotation. A hit at distance 1.5 gives the point at
        // 1.49, on the camera's side of the surface.
        val point = ray.getPoint(hit.distance - DISTANCE_OFFSET)
        return Pose(floatArrayOf(point.x, point.y, point.z), rotation)
    }

    /**
     * May be null; it is passed through unchanged.
     */
    override fun fallbackDistance(): Float? = fallbackDist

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
        emoji: Emoji
    ): MarkerNode? {

        var createdMarkerNode: EmojiMarkerNode? = null
        // Returns null without creating anything when the camera is not tracking or no anchor is
        // found. Emoji nodes get occlusion disabled and are positioned only after construction.
        if (frame.camera.trackingState == TrackingState.TRACKING) {
            val anchor = MarkerARPositionProvider.createAnchor(this, screenX, screenY, frame, sceneDirectorARPilot)
            if (anchor != null) {
                val anchorNode = AnchorNode(anchor)
                createdMarkerNode = EmojiMarkerNode(model, renderer, anchorNode, defaultColorCode, selectedColorCode, camera, arDepthWrapper, markerType, emoji)
                createdMarkerNode.enableOcclusion(false)
                MarkerARPositionProvider.placeMarkerNodeAtPositionInScene(this, createdMarkerNode, screenX, screenY, frame, sceneDirectorARPilot)
            }
        }
        return createdMarkerNode
    }

    companion object {
        private const val DISTANCE_OFFSET = 0.01f
    }
}
