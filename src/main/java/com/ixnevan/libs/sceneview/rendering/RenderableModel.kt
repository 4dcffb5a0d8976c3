/*
 * Stores the GPU-ready buffers and a collision shape for one mesh. setRenderableData replaces the
 * stored vertex copy, runs VertexConverter on the vertices and indices to fill the four buffers,
 * then rebuilds the collision shape. The buffer getters are usable only after that call.
 */
package com.ixnevan.libs.sceneview.rendering

import com.ixnevan.libs.sceneview.scene.collision.BoxFromVerticesCreator
import com.ixnevan.libs.sceneview.sceneform.collision.CollisionShape
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.libs.sceneview.sceneform.rendering.Vertex
import java.nio.FloatBuffer
import java.nio.ShortBuffer

/**
 * Holds the buffers and the collision shape of a renderable model.
 */
open class RenderableModel {
    private var verticesBuffer: FloatBuffer? = null
    private var vertexIndicesBuffer: ShortBuffer? = null
    private var textureCoordinatesBuffer: FloatBuffer? = null
    private var normalsBuffer: FloatBuffer? = null

    val collisionShape: CollisionShape?
        get() = mCollisionShape
    private var mCollisionShape: CollisionShape? = null

    private var centerAabb: Vector3? = null
    private var sizeAabb: Vector3? = null

    private val verticesList = mutableListOf<Vertex>()

    /**
     * Fills the [FloatBuffer] and [ShortBuffer] with vertices data.
     */
    fun setRenderableData(
        verticesList: List<Vertex>,
        vertexIndicesList: List<Int>
    ) {
        // Clearing before addAll makes each call replace the previous vertices instead of
        // appending to them.
        this.verticesList.clear()
        this.verticesList.addAll(verticesList)
        val vc = VertexConverter(
            verticesList = verticesList,
            vertexIndices = vertexIndicesList
        )

        verticesBuffer = vc.verticesBuffer
        vertexIndicesBuffer = vc.vertexIndicesBuffer
        textureCoordinatesBuffer =  vc.textureCoordsBuffer
        normalsBuffer = vc.normalsBuffer

        // Runs last, so the collision shape is built from the vertex list just refreshed above.
        calculateCollisionShape()
    }

    /**
     * These getters throw NullPointerException through !! until setRenderableData has run once.
     */
    val vertices: FloatBuffer
        get() = verticesBuffer!!

    val vertexIndices: ShortBuffer
        get() = vertexIndicesBuffer!!

    val textureCoordinates: FloatBuffer
        get() = textureCoordinatesBuffer!!

    val normals: FloatBuffer
        get() = normalsBuffer!!

    private fun calculateCollisionShape() {
        mCollisionShape = createCollisionShape()
    }

    /**
     * Subclasses may override this; the default builds a box from the stored vertices.
     */
    protected open fun createCollisionShape(): CollisionShape {
        return BoxFromVerticesCreator(verticesList).create()
    }
}
