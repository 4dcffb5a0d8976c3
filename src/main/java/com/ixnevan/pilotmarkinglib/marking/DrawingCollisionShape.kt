/*
 * Picks a drawn stroke with a ray. A cheap bounding-box test comes first. The ray is then moved
 * into the drawing's local space with the stored inverse world matrix and checked against every
 * local point; it hits when some point lies within MAXIMUM_SELECTION_DISTANCE of it. transform
 * builds a new shape holding the box and inverse matrix for a given world transform, and
 * rayIntersection depends on those values having been filled that way.
 */
package com.ixnevan.pilotmarkinglib.marking

import com.ixnevan.libs.logging.Logging
import com.ixnevan.libs.sceneview.sceneform.collision.Box
import com.ixnevan.libs.sceneview.sceneform.collision.CollisionShape
import com.ixnevan.libs.sceneview.sceneform.collision.Ray
import com.ixnevan.libs.sceneview.sceneform.collision.RayHit
import com.ixnevan.libs.sceneview.sceneform.common.TransformProvider
import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class DrawingCollisionShape(
    private val drawingLocalPoints: List<Vector3>,
    private var collisionBox: Box = Box()
) : CollisionShape()
{
    companion object
    {
        private const val TAG = "DrawingCollisionShape"
        private const val MAXIMUM_SELECTION_DISTANCE = 0.03F
    }

    /**
     * Maps world-space points and directions into the drawing's local space. Only transform and
     * makeCopy set it.
     */
    private var worldModelMatrixInverse = Matrix()

    /**
     * The copy shares the same point list, box and matrix objects.
     */
    override fun makeCopy(): CollisionShape
    {
        val drawingCollisionShape = DrawingCollisionShape(drawingLocalPoints, collisionBox)
        drawingCollisionShape.worldModelMatrixInverse = worldModelMatrixInverse
        return drawingCollisionShape
    }

    override fun rayIntersection(ray: Ray, result: RayHit): Boolean
    {
        val boxIntersection = collisionBox.rayIntersection(ray, result)
        // The box test writes into result, so result is cleared to leave no box hit behind when
        // the stroke check fails.
        result.reset()

        if (!boxIntersection)
        {
            return false
        }

        // Transform Ray into local space
        val localRayOrigin = worldModelMatrixInverse.transformPoint(ray.origin)
        val localRayDirection = worldModelMatrixInverse.transformDirection(ray.direction)

        var shortestDistance = Float.MAX_VALUE
        var shortestDistanceToRayOrigin = Float.MAX_VALUE
        // Take a point 0.05 from the origin at 30° off the ray. Its perpendicular gap is
        // 0.05·sin30° = 0.025, and its distance along the ray is 0.05·cos30° ≈ 0.043. The point
        // closest to the ray, not to the origin, wins.
        for (drawingPoint in drawingLocalPoints)
        {
            val originToPointDirection = Vector3.subtract(drawingPoint, localRayOrigin)
            val angleToRayDirectionDeg = Vector3.angleBetweenVectors(originToPointDirection, localRayDirection)
            val angle = Math.toRadians(angleToRayDirectionDeg.toDouble())

            val drawingPointDistance = originToPointDirection.length()

            // Pythagoras: distToPoint^2 = dist^2 + shortestDist^2
            val shortestDistanceTmp = abs(drawingPointDistance * sin(angle)).toFloat()
            if (shortestDistanceTmp < shortestDistance)
            {
                shortestDistance = shortestDistanceTmp
                shortestDistanceToRayOrigin = abs(drawingPointDistance * cos(angle)).toFloat()
            }
        }

        // The gap is measured in local units. With no points it stays Float.MAX_VALUE, so nothing
        // is hit.
        if (shortestDistance < MAXIMUM_SELECTION_DISTANCE)
        {
            result.distance = shortestDistanceToRayOrigin
            result.point = ray.getPoint(result.distance)
            return true
        }
        return false
    }

    override fun transform(transformProvider: TransformProvider): CollisionShape
    {
        val transformedShape: CollisionShape = DrawingCollisionShape(drawingLocalPoints)
        transform(transformProvider, transformedShape)
        return transformedShape
    }

    override fun transform(transformProvider: TransformProvider, result: CollisionShape)
    {
        if (result !is DrawingCollisionShape)
        {
            Logging.LogError(TAG, "Cannot pass CollisionShape of a type other than DrawingCollisionShape into DrawingCollisionShape.transform")
            return
        }

        if (result == this)
        {
            throw IllegalArgumentException("DrawingCollisionShape cannot transform itself")
        }

        // Transform AABB
        val transformedBox = collisionBox.transform(transformProvider) as Box

        // Inverting into a fresh Matrix keeps the result from sharing this shape's matrix.
        val worldModelMatrixInverse = Matrix()
        Matrix.invert(transformProvider.worldModelMatrix, worldModelMatrixInverse)

        // Store new values
        result.collisionBox = transformedBox
        result.worldModelMatrixInverse = worldModelMatrixInverse
    }
}
