/*
 * Turns a screen touch into a freehand drawing marker anchored in the AR scene, then extends that
 * marker as the touch moves. Creation hit-tests the frame at the touch point. It anchors the
 * marker on the first tracked hit that is inside a plane polygon, a feature point or a depth
 * point. If no hit qualifies and a fallback distance is set, it anchors the marker that far along
 * the camera ray instead. Updates repeat the hit test and keep drawing on the marker's current
 * plane, or switch to a plane of another type at about the same distance; otherwise they project
 * along the ray at the remembered draw distance.
 */
package com.ixnevan.pilotmarkinglib.ar

import android.content.Context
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
import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.noar.SimpleDrawingCreator
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import kotlin.math.abs

/**
 * A null fallbackDrawingDist turns off the ray-based placement, so creation then succeeds only on
 * a qualifying hit.
 */
class DrawingCreatorAR(
    private val fallbackDrawingDist: Float?,
    context: Context
) : SimpleDrawingCreator(context) {

    companion object {
        private const val TAG = "DrawingCreatorAR"
    }

    /**
     * Pairs each hit with its distance to the camera, measured when the hit list is built.
     */
    private data class HitPoint(val hit: HitResult, val distanceHitPoint: Float)

    /**
     * Returns null when no hit qualifies and the fallback is off, the camera is not tracking, or
     * the fallback anchor cannot be created. The camera distance passed in becomes the marker's
     * initial drawDistance, which updates use as the ray depth.
     */
    fun tryCreateDrawingMarkerNodeInScene(
        screenX: Float,
        screenY: Float,
        defaultColorCode: IColorCode,
        selectedColorCode: IColorCode,
        frame: Frame,
        camera: ISceneCamera,
        arDepthWrapper: ArDepthWrapper?,
        markerType: MarkerType,
        sceneDirectorARPilot: SceneDirectorARPilot
    ): DrawingMarkerNode? {
        var markerNode: DrawingMarkerNode? = null
        val hitPoints = getHitPoints(frame, screenX, screenY, camera)

        try {
            for (hitPoint in hitPoints) {
                val trackable = hitPoint.hit.trackable

                // Hits whose trackable is paused or stopped are skipped and never get an anchor.
                if (trackable.trackingState != TrackingState.TRACKING) {
                    continue
                }
                var markerIsValid = false
                var markerPlane: Plane? = null

                // Plane hits on the plane's extension outside its detected polygon are rejected.
                // Only plane hits set markerPlane, which updates then try to keep drawing on.
                if (trackable is Plane && trackable.isPoseInPolygon(hitPoint.hit.hitPose)) {
                    markerPlane = trackable
                    markerIsValid = true
                } else if (trackable is Point) {
                    markerIsValid = true
                } else if (trackable is DepthPoint) {
                    markerIsValid = true
                }

                if (markerIsValid) {
                    // The anchor is created only for the chosen hit, so rejected hits leave no
                    // anchors behind. The start point is read back from the anchor's own pose.
                    val hitPointAnchor = hitPoint.hit.createAnchor()
                    val cameraPos = camera.worldPosition
                    val anchorPose = hitPointAnchor.pose
                    val startPoint = anchorPose.toVector3()
                    val distanceCam = cameraPos.distanceTo(startPoint)
                    // Each marker takes its own renderer from makeCopy instead of using the shared
                    // drawingRenderer directly.
                    val lineRenderer = drawingRenderer.makeCopy()
                    val sceneNode = AnchorNode(hitPointAnchor)
                    markerNode = DrawingMarkerNode(
                        startPoint,
                        markerPlane,
                        distanceCam,
                        lineRenderer,
                        sceneNode,
                        defaultColorCode,
                        selectedColorCode,
                        camera,
                        arDepthWrapper,
                        markerType
                    )
                    // The first qualifying hit in the order hitTest returned wins.
                    break
                }
            }
        } catch (e: FatalException) {
            // markerNode is assigned only after the constructor finishes, so after this exception
            // it is still null and the fallback below can run.
            Logging.LogError(TAG, "TryCreateDrawingMarkerNodeInScene FatalException: ${e.message ?: e}")
        }

        /**
         * The fallback needs the ARCore camera itself to be tracking, not just a fallback
         * distance.
         */
        if (markerNode == null
            && fallbackDrawingDist != null
            && frame.camera.trackingState == TrackingState.TRACKING
        ) {
            val ray = camera.screenPointToRay(screenX, screenY)
            // With fallbackDrawingDist 1.5, the start point lies 1.5 along the ray from the camera
            // through the touched pixel.
            val startPoint = ray.getPoint(fallbackDrawingDist)

            // TODO: Calculate real rotation in case of placement on wall etc. point towards camera
            val rotation = Quaternion.axisAngle(camera.upVector, 0f)
            // An axis-angle of 0 is the identity quaternion, so the anchor pose carries position
            // only.
            val startPointPose = Pose(
                floatArrayOf(startPoint.x, startPoint.y, startPoint.z),
                floatArrayOf(rotation.x, rotation.y, rotation.z, rotation.w)
            )

            try {
                // A null anchor from the director ends the method with null.
                val pointAnchor = sceneDirectorARPilot.createAnchor(startPointPose) ?: return null
                val sceneNode = AnchorNode(pointAnchor)
                val lineRenderer = drawingRenderer.makeCopy()

                // The plane is null, so every update that finds no matching plane draws along the
                // ray at fallbackDrawingDist.
                markerNode = DrawingMarkerNode(
                    startPoint,
                    null,
                    fallbackDrawingDist,
                    lineRenderer,
                    sceneNode,
                    defaultColorCode,
                    selectedColorCode,
                    camera,
                    arDepthWrapper,
                    markerType
                )
            } catch (e: FatalException) {
                Logging.LogError(
                    TAG,
                    "TryCreateMarkerNodeInScene fallback FatalException: ${e.message ?: e}"
                )
            }
        }

        return markerNode
    }

    /**
     * Adds exactly one point per call, taken from a plane hit when one matches, otherwise from the
     * camera ray at drawing.drawDistance.
     */
    fun updateDrawingMarkerNodeInScene(
        drawing: DrawingMarkerNode,
        screenX: Float,
        screenY: Float,
        frame: Frame,
        useSplines: Boolean
    ) {
        var foundPlane = false
        var distanceCam: Float? = null
        var newPoint: Vector3? = null
        val hitPoints = getHitPoints(frame, screenX, screenY, drawing.camera)

        // Find hit on the correct plane
        hitPointLoop@ for (hitPoint in hitPoints) {
            val hit = hitPoint.hit
            val hitWorldPoint = worldPointFromHit(hit)
            val cameraPos = drawing.camera.worldPosition
            val hitDistance = cameraPos.distanceTo(hitWorldPoint)
            val potentialPlane = hit.trackable

            // Feature points and depth points are ignored while drawing; only plane hits can
            // supply the point.
            if (potentialPlane !is Plane) {
                continue@hitPointLoop
            }

            // If we hit the current plane, use it
            if (potentialPlane == drawing.currentPlane) {
                foundPlane = true
                distanceCam = hitDistance
                newPoint = hitWorldPoint
                break@hitPointLoop
            }

            // If we hit a plane of another type at a comparable distance from camera, switch to it
            if (potentialPlane.type != drawing.currentPlane?.type
                && abs(hitDistance - drawing.drawDistance) <= 0.1f
            ) {
                // With drawDistance 2.0, a hit on a plane of another type at 2.08 (difference
                // 0.08) causes a switch, but one at 2.2 does not. When currentPlane is null, any
                // plane within 0.1 qualifies, because its type differs from null.
                drawing.currentPlane = potentialPlane
                foundPlane = true
                distanceCam = hitDistance
                newPoint = hitWorldPoint
                break@hitPointLoop
            }
        }

        // Without a matching plane the drawing continues along the projected ray
        if (!foundPlane && drawing.currentPlane != null) {
            // Once cleared, the old plane can be picked up again only through the
            // distance-matching switch above.
            drawing.currentPlane = null
        }

        // With no plane hit, drawDistance keeps its last value, so the ray point stays at the
        // depth where the plane was lost.
        if (distanceCam != null) {
            drawing.drawDistance = distanceCam
        }
        drawing.addPoint(
            newPoint ?: drawing.camera.screenPointToRay(screenX, screenY).getPoint(
                drawing.drawDistance
            ),
            useSplines
        )
    }

    private fun worldPointFromHit(hit: HitResult): Vector3 {
        val pose = hit.hitPose
        return Vector3(pose.tx(), pose.ty(), pose.tz())
    }

    private fun Pose.toVector3(): Vector3 {
        return Vector3(this.tx(), this.ty(), this.tz())
    }

    private fun getHitPoints(
        frame: Frame,
        screenX: Float,
        screenY: Float,
        camera: ISceneCamera
    ): List<HitPoint> {
        val hits = frame.hitTest(screenX, screenY)

        val hitPoints: MutableList<HitPoint> = ArrayList()
        for (hit in hits) {
            // The camera position is read again for each hit rather than cached.
            val cameraPos = camera.worldPosition
            val startPoint = worldPointFromHit(hit)
            val distanceHitPoint = cameraPos.distanceTo(startPoint)

            hitPoints.add(HitPoint(hit, distanceHitPoint))
        }

        return hitPoints
    }
}
