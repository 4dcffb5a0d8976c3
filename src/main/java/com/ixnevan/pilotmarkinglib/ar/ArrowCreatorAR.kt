/*
 * Places arrow markers in the AR scene from a screen tap. The class acts as its own position
 * rules: it hands itself to MarkerARPositionProvider both when creating the anchor and when
 * placing the node. It supplies the fallback distance given at construction and a pose taken
 * straight from the hit. Nothing is created unless the camera is tracking.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.google.ar.core.Frame
import com.google.ar.core.HitResult
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.ixnevan.libs.sceneview.ar.AnchorNode
import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.pilotmarkinglib.marking.MarkerARPositionProvider
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.noar.SimpleArrowCreator
import com.ixnevan.pilotmarkinglib.rendering.IColorCode
import com.ixnevan.pilotmarkinglib.rendering.ObjModelLoader
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer

class ArrowCreatorAR(private val fallbackDist: Float?) : SimpleArrowCreator(), MarkerARPositionProvider.PositionRules {

    /**
     * Returns the constructor value unchanged, including null.
     */
    public override fun fallbackDistance(): Float? {
        return fallbackDist
    }

    /**
     * Arrows sit exactly at the hit pose, with no pull toward the camera.
     */
    public override fun poseFromHitResult(hit: HitResult, camera: ISceneCamera): Pose {
        return hit.hitPose
    }

    /**
     * Returns the new arrow node, or null when the camera is not tracking or no anchor could be
     * created. Only the first mesh of the model is used, so a model with no meshes throws here.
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
                val modelNode = ArrowMarkerNode(
                    model.meshes[0].model,
                    renderer,
                    AnchorNode(anchor),
                    defaultColorCode,
                    selectedColorCode,
                    camera,
                    arDepthWrapper,
                    markerType,
                )

                // Runs after the node is built on the anchor, with the same screen coordinates and
                // rules that produced the anchor.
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
