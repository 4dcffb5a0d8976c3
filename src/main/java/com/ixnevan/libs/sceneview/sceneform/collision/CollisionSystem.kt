package com.ixnevan.libs.sceneview.sceneform.collision

/** The colliders of a scene, for ray casts. */
class CollisionSystem {
    private val colliders = ArrayList<Collider>()

    fun addCollider(collider: Collider) {
        if (!colliders.contains(collider)) colliders.add(collider)
    }

    fun removeCollider(collider: Collider) {
        colliders.remove(collider)
    }

    /** The collider nearest along [ray], or null; [resultHit] gets that hit. */
    fun raycast(ray: Ray, resultHit: RayHit): Collider? {
        resultHit.reset()
        var nearest: Collider? = null
        val hit = RayHit()
        for (collider in colliders) {
            hit.reset()
            if (collider.getTransformedShape().rayIntersection(ray, hit) && hit.distance < resultHit.distance) {
                resultHit.set(hit)
                nearest = collider
            }
        }
        return nearest
    }
}
