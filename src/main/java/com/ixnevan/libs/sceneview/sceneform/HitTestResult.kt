package com.ixnevan.libs.sceneview.sceneform

import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.sceneform.collision.RayHit

/** A ray hit with the node that was hit, if any. */
class HitTestResult : RayHit() {
    private var hitNode: Node? = null

    val node: Node?
        get() = hitNode

    fun setNode(node: Node?) {
        hitNode = node
    }

    override fun reset() {
        super.reset()
        hitNode = null
    }
}
