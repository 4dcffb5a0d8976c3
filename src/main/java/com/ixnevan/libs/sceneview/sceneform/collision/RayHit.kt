package com.ixnevan.libs.sceneview.sceneform.collision

import com.ixnevan.libs.sceneview.sceneform.math.Vector3

/** Where a ray hit a shape: the distance along the ray and the world point. */
open class RayHit {
    var distance = Float.MAX_VALUE
    var point = Vector3()

    fun set(other: RayHit) {
        distance = other.distance
        point = Vector3(other.point)
    }

    open fun reset() {
        distance = Float.MAX_VALUE
        point = Vector3()
    }
}
