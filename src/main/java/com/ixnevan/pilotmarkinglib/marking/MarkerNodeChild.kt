/*
 * Child scene node that takes its draw color and occlusion setting from its owning MarkerNode.
 */
package com.ixnevan.pilotmarkinglib.marking

import com.ixnevan.libs.sceneview.scene.Node

open class MarkerNodeChild(val markerNode: MarkerNode) : Node() {
    fun getDrawColor(): FloatArray {
        return markerNode.getDrawColor()
    }

    fun useOcclusion(): Boolean {
        return markerNode.useOcclusion()
    }
}
