package com.ixnevan.libs.sceneview.ar

import com.google.ar.core.Anchor
import com.google.ar.core.TrackingState
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3

/**
 * A node placed at an ARCore anchor: it takes the anchor's pose when the anchor is set and on each
 * update while the anchor is tracked, so its children follow the anchor.
 */
class AnchorNode(anchor: Anchor? = null) : Node() {
    var anchor: Anchor? = null
        private set

    init {
        setAnchor(anchor)
    }

    fun setAnchor(anchor: Anchor?) {
        this.anchor = anchor
        applyAnchorPose()
    }

    override fun update() {
        applyAnchorPose()
    }

    private fun applyAnchorPose() {
        val anchor = anchor ?: return
        if (anchor.trackingState == TrackingState.TRACKING) {
            val pose = anchor.pose
            worldPosition = Vector3(pose.tx(), pose.ty(), pose.tz())
            setWorldRotation(Quaternion(pose.qx(), pose.qy(), pose.qz(), pose.qw()))
        }
    }
}
