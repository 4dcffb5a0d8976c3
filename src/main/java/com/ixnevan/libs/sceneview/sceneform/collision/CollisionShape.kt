package com.ixnevan.libs.sceneview.sceneform.collision

import com.ixnevan.libs.sceneview.sceneform.common.TransformProvider

/** A shape that rays can hit; a collider keeps a copy of it moved into world space. */
abstract class CollisionShape {
    abstract fun makeCopy(): CollisionShape

    /** True when [ray] hits the shape; then [result] holds the nearest hit. */
    abstract fun rayIntersection(ray: Ray, result: RayHit): Boolean

    /** A new shape: this one moved by the world matrix of [transformProvider]. */
    abstract fun transform(transformProvider: TransformProvider): CollisionShape

    /** Writes this shape moved by the world matrix of [transformProvider] into [result]. */
    abstract fun transform(transformProvider: TransformProvider, result: CollisionShape)
}
