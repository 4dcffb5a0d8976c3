package com.ixnevan.libs.sceneview.scene.collision

import com.ixnevan.libs.sceneview.sceneform.collision.Box
import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.libs.sceneview.sceneform.rendering.Vertex

/** The axis-aligned box around the given vertices. */
class BoxFromVerticesCreator(private val vertices: List<Vertex>) {
    fun create(): Box {
        if (vertices.isEmpty()) {
            return Box(Vector3.zero())
        }
        val min = Vector3(Float.MAX_VALUE)
        val max = Vector3(-Float.MAX_VALUE)
        for (vertex in vertices) {
            val p = vertex.position
            min.set(minOf(min.x, p.x), minOf(min.y, p.y), minOf(min.z, p.z))
            max.set(maxOf(max.x, p.x), maxOf(max.y, p.y), maxOf(max.z, p.z))
        }
        return Box(Vector3.subtract(max, min), Vector3.add(min, max).scaled(0.5f))
    }
}
