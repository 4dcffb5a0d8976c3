package com.ixnevan.libs.sceneview.sceneform.collision

import com.ixnevan.libs.sceneview.sceneform.common.TransformProvider
import com.ixnevan.libs.sceneview.sceneform.math.Quaternion
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/** A box of [size] around [center], turned by [rotation] (an oriented bounding box). */
class Box @JvmOverloads constructor(
    size: Vector3 = Vector3.one(),
    center: Vector3 = Vector3.zero()
) : CollisionShape() {
    val size = Vector3(size)
    val center = Vector3(center)
    val rotation = Quaternion()

    override fun makeCopy(): CollisionShape = Box(size, center).also { it.rotation.set(rotation) }

    /** Slab test in the box's own frame. */
    override fun rayIntersection(ray: Ray, result: RayHit): Boolean {
        val toBox = rotation.inverted()
        val origin = Quaternion.rotateVector(toBox, Vector3.subtract(ray.origin, center))
        val dir = Quaternion.rotateVector(toBox, ray.direction)
        val o = floatArrayOf(origin.x, origin.y, origin.z)
        val d = floatArrayOf(dir.x, dir.y, dir.z)
        val half = floatArrayOf(size.x / 2f, size.y / 2f, size.z / 2f)
        var tMin = -Float.MAX_VALUE
        var tMax = Float.MAX_VALUE
        for (i in 0..2) {
            if (abs(d[i]) < 1e-8f) {
                if (o[i] < -half[i] || o[i] > half[i]) return false
            } else {
                val t1 = (-half[i] - o[i]) / d[i]
                val t2 = (half[i] - o[i]) / d[i]
                tMin = max(tMin, min(t1, t2))
                tMax = min(tMax, max(t1, t2))
            }
        }
        if (tMax < 0f || tMin > tMax) return false
        val distance = if (tMin >= 0f) tMin else tMax
        result.distance = distance
        result.point = ray.getPoint(distance)
        return true
    }

    override fun transform(transformProvider: TransformProvider): CollisionShape =
        Box().also { transform(transformProvider, it) }

    override fun transform(transformProvider: TransformProvider, result: CollisionShape) {
        val box = result as Box
        val matrix = transformProvider.worldModelMatrix
        val scale = Vector3()
        matrix.decomposeScale(scale)
        val worldRotation = Quaternion()
        matrix.decomposeRotation(scale, worldRotation)
        box.center.set(matrix.transformPoint(center))
        box.size.set(size.x * scale.x, size.y * scale.y, size.z * scale.z)
        box.rotation.set(Quaternion.multiply(worldRotation, rotation))
    }
}
