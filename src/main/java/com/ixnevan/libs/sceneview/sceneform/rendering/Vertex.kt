package com.ixnevan.libs.sceneview.sceneform.rendering

import com.ixnevan.libs.sceneview.sceneform.math.Vector3

/**
 * Creates a vertex using a builder class.
 */
class Vertex private constructor(builder: Builder) {
    /**
     * Gets the position of the Vertex.
     */
    val position: Vector3 = Vector3.zero()
    /**
     * Gets the normal for the Vertex.
     */
    var normal: Vector3? = builder.normal
    /**
     * Gets the texture coordinates for the Vertex.
     */
    var uvCoordinate: UvCoordinate? = builder.uvCoordinate


    /**
     * Constructs a Vertex using information accumulated by the builder.
     *
     * @param builder - The builder used to construct the Vertex.
     */
    init {
        position.set(builder.position)
    }

    /**
     * Sets the position of the vertex.
     */
    fun setPosition(position: Vector3) {
        this.position.set(position)
    }

    /**
     * Bundles the u and v coordinates for a vertex.
     */
    class UvCoordinate(var x: Float, // u coord
                       var y: Float // v coord
    )

    /**
     * Builder for constructing vertices on a user's behalf.
     */
    class Builder {
        internal val position: Vector3 = Vector3.zero()
        internal var normal: Vector3? = null
        internal var uvCoordinate: UvCoordinate? = null

        /**
         * Sets the position of the Vertex.
         *
         * @param position The position of the Vertex.
         */
        fun setPosition(position: Vector3): Builder {
            this.position.set(position)
            return this
        }

        /**
         * Sets the normal of the Vertex.
         *
         * @param normal The normal of the Vertex.
         */
        fun setNormal(normal: Vector3): Builder {
            this.normal = normal
            return this
        }

        /**
         * Sets the texture coordinates of the Vertex.
         *
         * @param uvCoordinate The texture coordinates of the vertex.
         */
        fun setUvCoordinate(uvCoordinate: UvCoordinate): Builder {
            this.uvCoordinate = uvCoordinate
            return this
        }

        /**
         * builds a new Vertex object.
         */
        fun build(): Vertex {
            return Vertex(this)
        }
    }
}
