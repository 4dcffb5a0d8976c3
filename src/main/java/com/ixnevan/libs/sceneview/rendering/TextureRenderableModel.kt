package com.ixnevan.libs.sceneview.rendering

import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.libs.sceneview.sceneform.rendering.Vertex

// Class that creates the vertices data of a quad to render a texture on.
// Renderable model for rendering two-dimensional textures.
class TextureRenderableModel : RenderableModel() {

    /**
     * Generate the texture model (rectangle) of a given [width] and [height],
     * with the corner starting at ([horizontalOffset], [verticalOffset]).
     * Vertices are populated accordingly.
     *
     * @param width Width of the rectangle model
     * @param height Height of the rectangle model
     * @param horizontalOffset Horizontal offset of the rectangle
     * @param verticalOffset Vertical offset of the rectangle
     * @param flipTextureVertically Flip if needed the vertical texture coordinates
     * @param axisYpointsUp Orientation of the vertex indices
     */
    fun generateModel(
        width: Int,
        height: Int,
        horizontalOffset: Int,
        verticalOffset: Int,
        flipTextureVertically: Boolean,
        axisYpointsUp: Boolean
    ) {
        val leftXComponent = horizontalOffset.toFloat()
        val rightXComponent = (horizontalOffset + width).toFloat()
        val topYComponent = verticalOffset.toFloat()
        val bottomYComponent = (verticalOffset + height).toFloat()

        // Texture vertical coordinates for unflipped and flipped cases
        val topTexV = if (flipTextureVertically) 1.0f else 0.0f
        val bottomTexV = if (flipTextureVertically) 0.0f else 1.0f

        // Create the four corner vertices in the z = 0 plane
        // Stretch the texture from 0 to 1 on both axis
        val vertices = listOf(
            createVertex( // top left
                Vector3(leftXComponent, topYComponent, 0.0f),
                Vertex.UvCoordinate(0.0f, topTexV)
            ),
            createVertex( // top right
                Vector3(rightXComponent, topYComponent, 0.0f),
                Vertex.UvCoordinate(1.0f, topTexV)
            ),
            createVertex( // bottom right
                Vector3(rightXComponent, bottomYComponent, 0.0f),
                Vertex.UvCoordinate(1.0f, bottomTexV)
            ),
            createVertex( // bottom left
                Vector3(leftXComponent, bottomYComponent, 0.0f),
                Vertex.UvCoordinate(0.0f, bottomTexV)
            )
        )

        // Using a different vertex indices order switches the faces' winding
        val vertexIndices = if (axisYpointsUp) {
            listOf(
                0, 1, 2, // first triangle
                0, 2, 3  // second triangle
            )
        } else {
            listOf(
                0, 2, 1, // first triangle
                0, 3, 2  // second triangle
            )
        }

        setRenderableData(vertices, vertexIndices)
    }

    private fun createVertex(
        vertexPosition: Vector3,
        textureUvCoordinate: Vertex.UvCoordinate
    ): Vertex {
        return Vertex.Builder()
            .setPosition(vertexPosition)
            .setUvCoordinate(textureUvCoordinate)
            .build()
    }
}
