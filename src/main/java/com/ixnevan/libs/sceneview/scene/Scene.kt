package com.ixnevan.libs.sceneview.scene

import com.ixnevan.libs.sceneview.sceneform.HitTestResult
import com.ixnevan.libs.sceneview.sceneform.collision.CollisionSystem
import com.ixnevan.libs.sceneview.sceneform.collision.Ray

/**
 * Holds the collision system used for hit testing and the light correction of the scene.
 */
class Scene {
    /** Returns the `CollisionSystem` of the scene graph used for hit testing.  */
    val collisionSystem = CollisionSystem()


    private var colorCorrectionRgba: FloatArray? = null

    /**
     * The light correction for the `Scene`, or null if it is not set.
     *
     * When set to a non-null value, it must be an array of 4 elements in RGBA order.
     */
    var lightCorrection: FloatArray?
        get() = colorCorrectionRgba

        set(value) {
            if (value != null) {
                require(value.size == COLOR_CORRECTION_ARRAY_LENGTH) {"The light correction needs to have a " + "FloatArray with the length of " + COLOR_CORRECTION_ARRAY_LENGTH}
                if (colorCorrectionRgba == null) {
                    colorCorrectionRgba = FloatArray(COLOR_CORRECTION_ARRAY_LENGTH)
                }
               value.indices.forEach { i -> colorCorrectionRgba?.set(i, value[i]) }
            } else {
                colorCorrectionRgba = null
            }
        }


    /**
     * Uses the collision system to find a Node that collides with the ray.
     *
     * @param ray the `Ray` for which to test for collisions with a node
     * @return the `HitTestResult`, whose node is only set if a collision was detected
     */
    fun hitTest(ray: Ray): HitTestResult {
        val hit = HitTestResult()
        val collider = collisionSystem.raycast(ray, hit)
        if (collider != null) {
            val node = collider.getTransformProvider() as Node
            hit.setNode(node)
        }
        return hit
    }

    companion object {
        private const val COLOR_CORRECTION_ARRAY_LENGTH = 4
    }
}
