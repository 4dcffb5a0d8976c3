package com.ixnevan.libs.sceneview.sceneform.collision

import com.ixnevan.libs.sceneview.sceneform.math.Vector3

/** A half-line from [origin] along [direction] (kept normalized). */
class Ray(origin: Vector3, direction: Vector3) {
    val origin = Vector3(origin)
    val direction: Vector3 = direction.normalized()

    /** The point at [distance] along the ray. */
    fun getPoint(distance: Float): Vector3 = Vector3.add(origin, direction.scaled(distance))
}
