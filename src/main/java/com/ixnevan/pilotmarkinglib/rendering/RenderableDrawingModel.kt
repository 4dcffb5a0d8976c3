/*
 * Supplies the collision shape for a flat drawing model: a box fitted around the given vertices,
 * wrapped in a DrawingCollisionShape along with the drawing points.
 */
package com.ixnevan.pilotmarkinglib.rendering

import com.ixnevan.libs.sceneview.rendering.RenderableModel
import com.ixnevan.libs.sceneview.scene.collision.BoxFromVerticesCreator
import com.ixnevan.libs.sceneview.sceneform.collision.CollisionShape
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.libs.sceneview.sceneform.rendering.Vertex
import com.ixnevan.pilotmarkinglib.marking.DrawingCollisionShape

/**
 * Model for a plain flat element for the purpose of display a drawing marking in world coordinate
 * system. It is realized by providing some drawing points.
 *
 * @param verticesList It calculates the collision box which is attached to the renderer. Collision
 * box needs to encapsulate all drawing points.
 * @param drawingLocalPoints To give access to some drawing points
 */
@Suppress("DEPRECATION")
class RenderableDrawingModel(
    private val verticesList: List<Vertex>,
    private val drawingLocalPoints: MutableList<Vector3>
) : RenderableModel() {

    /**
     * Builds a new shape on every call from the lists' current contents, so points added to either
     * mutable list after construction are included.
     */
    override fun createCollisionShape(): CollisionShape {
        val collisionShape =
            BoxFromVerticesCreator(verticesList).create()
        return DrawingCollisionShape(drawingLocalPoints, collisionShape)
    }
}
