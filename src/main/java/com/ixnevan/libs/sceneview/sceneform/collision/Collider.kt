package com.ixnevan.libs.sceneview.sceneform.collision

import com.ixnevan.libs.sceneview.sceneform.common.TransformProvider

/** Ties a local collision shape to a node; the world shape follows the node's transform. */
class Collider(private val transformProvider: TransformProvider, shape: CollisionShape) {
    private var localShape: CollisionShape = shape
    private var worldShape: CollisionShape? = null
    private var attachedCollisionSystem: CollisionSystem? = null

    val shape: CollisionShape
        get() = localShape

    fun setShape(shape: CollisionShape) {
        localShape = shape
        markWorldShapeDirty()
    }

    fun getTransformProvider(): TransformProvider = transformProvider

    fun setAttachedCollisionSystem(collisionSystem: CollisionSystem?) {
        attachedCollisionSystem?.removeCollider(this)
        attachedCollisionSystem = collisionSystem
        collisionSystem?.addCollider(this)
    }

    fun markWorldShapeDirty() {
        worldShape = null
    }

    /** The shape in world space, computed again after the node moved. */
    fun getTransformedShape(): CollisionShape =
        worldShape ?: localShape.transform(transformProvider).also { worldShape = it }
}
