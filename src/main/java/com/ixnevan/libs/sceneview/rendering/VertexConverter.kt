/*
 * Converts mesh data between two forms: a list of Vertex objects with int indices, and flat direct
 * native-order buffers of positions (3 floats per vertex), texture coordinates (2), normals (3)
 * and 16-bit indices. Both forms are filled whichever constructor is used. The buffer constructor
 * keeps the given buffers and derives the lists from them, and the list constructor copies the
 * lists and builds new buffers. The buffers are shaped for direct use in OpenGL vertex and index
 * calls.
 */
package com.ixnevan.libs.sceneview.rendering

import com.ixnevan.libs.sceneview.sceneform.math.Vector3
import com.ixnevan.libs.sceneview.sceneform.rendering.Vertex
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer

/**
 * Class which converts between a list of [Vertex] objects with their indices
 * and the corresponding vertex, index, texture coordinate and normal buffers
 */
internal class VertexConverter {

    /**
     * Filled only during construction; the public property exposes this same list through a
     * read-only List type.
     */
    private val verticesListImpl = mutableListOf<Vertex>()
    val verticesList: List<Vertex>
        get() = verticesListImpl

    private val vertexIndicesListImpl = mutableListOf<Int>()
    val vertexIndicesList: List<Int>
        get() = vertexIndicesListImpl

    /**
     * Every constructor assigns all four buffers, so reading them never hits an uninitialized
     * lateinit.
     */
    lateinit var verticesBuffer: FloatBuffer
        private set

    lateinit var vertexIndicesBuffer: ShortBuffer
        private set

    lateinit var textureCoordsBuffer: FloatBuffer
        private set

    lateinit var normalsBuffer: FloatBuffer
        private set

    companion object {
        private const val SHORT_SIZE: Int = Short.SIZE_BYTES
        private const val FLOAT_SIZE: Int = Float.SIZE_BYTES
    }

    /**
     * Creates a converted version from the given data
     *
     * @param vertices the buffer of floats representing the vertices
     * @param vertexIndices the buffer of shorts which is responsible for turning
     *   all the vertices in to a triangles for easier rendering
     * @param textureCoords the buffer of floats representing the corresponding texture coordinates
     * @param normals the buffer of floats representing the corresponding normals
     */
    constructor(vertices: FloatBuffer, vertexIndices: ShortBuffer, textureCoords: FloatBuffer, normals: FloatBuffer) {
        // The given buffers are kept, not copied. The lists are built with absolute get calls,
        // which leave the buffer positions unchanged.
        verticesBuffer = vertices
        vertexIndicesBuffer = vertexIndices
        textureCoordsBuffer = textureCoords
        normalsBuffer = normals
        calculateAndInitializeVerticesList(vertices, textureCoords, normals)
        calculateAndInitializeVertexIndicesList(vertexIndices)
    }

    /**
     * Creates a converted version from the given data
     *
     * @param verticesList the list of vertices
     * @param vertexIndices the list of indices which is responsible for turning
     *   all the vertices in to a triangles for easier rendering
     */
    constructor(verticesList: List<Vertex>, vertexIndices: List<Int>) {
        // The input lists are copied, so later changes by the caller do not affect verticesList or
        // vertexIndicesList.
        verticesListImpl.addAll(verticesList)
        vertexIndicesListImpl.addAll(vertexIndices)
        calculateAndInitializeBuffers(verticesList, vertexIndices)
    }

    private fun calculateAndInitializeBuffers(verticesList: List<Vertex>, vertexIndices: List<Int>) {
        // For example, 4 vertices need 12 position floats, 12 normal floats and 8
        // texture-coordinate floats.
        val verticesFloatArray = FloatArray(verticesList.size * 3)
        val normalsFloatArray = FloatArray(verticesList.size * 3)
        val textureCoordsFloatArray = FloatArray(verticesList.size * 2)

        var vertexIndex = 0
        var textureCoordsIndex = 0
        verticesList.forEach {
            val vertexIndexPlusOne = vertexIndex + 1
            val vertexIndexPlusTwo = vertexIndex + 2
            val textureCoordsIndexPlusOne = textureCoordsIndex + 1

            val position = it.position
            verticesFloatArray[vertexIndex] = position.x
            verticesFloatArray[vertexIndexPlusOne] = position.y
            verticesFloatArray[vertexIndexPlusTwo] = position.z

            // A missing normal falls back to the normalized position, meaning the direction from
            // the origin; a missing UV becomes (0, 0).
            val normal = it.normal ?: position.normalized()
            normalsFloatArray[vertexIndex] = normal.x
            normalsFloatArray[vertexIndexPlusOne] = normal.y
            normalsFloatArray[vertexIndexPlusTwo] = normal.z

            val uvCoordinates = it.uvCoordinate ?: Vertex.UvCoordinate(0f, 0f)
            textureCoordsFloatArray[textureCoordsIndex] = uvCoordinates.x
            textureCoordsFloatArray[textureCoordsIndexPlusOne] = uvCoordinates.y

            // Both write offsets advance by one vertex's width after each vertex.
            vertexIndex += 3
            textureCoordsIndex += 2
        }

        verticesBuffer = convertToFloatBuffer(verticesFloatArray)
        // toShort keeps the low 16 bits, so 40000 is stored as -25536, which reads as 40000 when
        // interpreted as an unsigned short.
        vertexIndicesBuffer = convertToShortBuffer(vertexIndices.toIntArray())
        textureCoordsBuffer = convertToFloatBuffer(textureCoordsFloatArray)
        normalsBuffer = convertToFloatBuffer(normalsFloatArray)
    }

    private fun convertToFloatBuffer(floatArray: FloatArray): FloatBuffer {
        // Direct native-order storage is what OpenGL needs for client buffers; the rewind below
        // leaves position 0 for readers.
        val byteBuffer = ByteBuffer.allocateDirect(floatArray.size * FLOAT_SIZE)
        byteBuffer.order(ByteOrder.nativeOrder())
        val floatBuffer = byteBuffer.asFloatBuffer()
        floatBuffer.put(floatArray)
        floatBuffer.rewind()
        return floatBuffer
    }

    private fun convertToShortBuffer(intArray: IntArray): ShortBuffer {
        val byteBuffer = ByteBuffer.allocateDirect(intArray.size * SHORT_SIZE)
        byteBuffer.order(ByteOrder.nativeOrder())
        val shortBuffer = byteBuffer.asShortBuffer()
        intArray.forEach {
            shortBuffer.put(it.toShort())
        }
        shortBuffer.rewind()
        return shortBuffer
    }

    private fun calculateAndInitializeVerticesList(vertices: FloatBuffer, textureCoords: FloatBuffer, normals: FloatBuffer) {
        // Sizes come from limit, so element counts are taken from index 0 regardless of the
        // current position.
        val verticesBufferSize = vertices.limit()
        val textureCoordsBufferSize = textureCoords.limit()
        val normalsBufferSize = normals.limit()

        // Each of these checks throws IllegalArgumentException. For example, 12 vertex floats need
        // 12 normal floats and 8 texture-coordinate floats, which is 4 vertices in every stream.
        if (normalsBufferSize != verticesBufferSize) {
            throw IllegalArgumentException("Vertices and normals buffer need to have the same size.")
        }

        if (verticesBufferSize % 3 != 0) {
            throw IllegalArgumentException("The length of the vertices and normals buffers needs to be a multiply of 3")
        }

        if (textureCoordsBufferSize % 2 != 0) {
            throw IllegalArgumentException("The length of the textureCoords buffers needs to be a multiply of 2")
        }

        if (verticesBufferSize / 3 != textureCoordsBufferSize / 2) {
            throw IllegalArgumentException("There need to be the same amount of elements for vertices as well as for textureCoords")
        }

        val positions = mutableListOf<Vector3>()
        val normalVectors = mutableListOf<Vector3>()

        // Starting at 2 and stepping by 3 makes i-2, i-1 and i one triple; the size checks above
        // guarantee the loop ends exactly on a triple.
        for (i in 2 until verticesBufferSize step 3) {
            positions.add(Vector3(vertices[i - 2], vertices[i - 1], vertices[i]))
            normalVectors.add(Vector3(normals[i - 2], normals[i - 1], normals[i]))
        }

        val uvCords = mutableListOf<Vertex.UvCoordinate>()

        for (i in 1 until textureCoordsBufferSize step 2) {
            uvCords.add(Vertex.UvCoordinate(textureCoords[i - 1], textureCoords[i]))
        }

        // Pairs the i-th position, UV and normal; the equal-count check above keeps uvCords[i] in
        // range.
        for (i in positions.indices) {
            verticesListImpl.add(Vertex.Builder().setPosition(positions[i]).setUvCoordinate(uvCords[i]).setNormal(normalVectors[i]).build())
        }
    }

    private fun calculateAndInitializeVertexIndicesList(vertexIndices: ShortBuffer) {
        val vertexIndicesBufferSize = vertexIndices.limit()

        // For an empty index buffer the list simply stays empty.
        if (vertexIndicesBufferSize <= 0) return

        for (index in 0 until vertexIndicesBufferSize) {
            // The short is read as unsigned, so stored values above 32767 keep their value.
            val value = vertexIndices[index]
            vertexIndicesListImpl.add(value.toInt() and 0xFFFF)
        }
    }
}
