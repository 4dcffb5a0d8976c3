/*
 * Uploads point cloud vertex positions and triangle indices to two GL buffers, then draws them as
 * indexed triangles in one uniform color. initializeOpenGlData must run first on the GL thread: it
 * reads the shader assets, builds the program, looks up the shader locations and generates the
 * buffer pair. After that, updatePointCloud fills both buffers and render draws them using the
 * camera's projection and view. Each update sets hasPoints, which makes render skip an empty
 * cloud. deleteOpenGlData frees the buffers and the program.
 */
package com.ixnevan.libs.sceneview.rendering.ar

import android.content.Context
import android.opengl.GLES20
import com.ixnevan.libs.sceneview.ar.PointCloudCreator
import com.ixnevan.libs.sceneview.opengl.GLError
import com.ixnevan.libs.sceneview.opengl.ShaderProgram
import com.ixnevan.libs.sceneview.opengl.ShaderUtil
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer

class PointCloudRenderer {

    // Shader names and buffer layout sizes.
    companion object {
        private const val TAG = "PointCloudRenderer"

        private const val VERTEX_SHADER_NAME = "shaders/point.vert"
        private const val FRAGMENT_SHADER_NAME = "shaders/point.frag"

        private const val FLOAT_SIZE = 4
        private const val SHORT_SIZE = 2

        private const val COMPONENTS_PER_VERTEX = 3
    }

    /**
     * Replaced in initializeOpenGlData by a program built from the shader assets.
     */
    private var shaderProgram = ShaderProgram("","")
    /**
     * Defaults to white; setColor writes into this array and render sends it on every call, so a
     * color change shows on the next frame.
     */
    private val pointColor  = floatArrayOf(1f, 1f, 1f)

    private var vertexBufferId: Int = 0
    private var elementBufferId: Int = 0

    // Shader location: view projection matrix.
    private var uniformViewProjectionMatrixLocation: Int = 0
    // Shader location: point color.
    private var uniformPointColorLocation: Int = 0

    // Shader location: vertex position.
    private var attributePositionLocation: Int = 0

    /**
     * Count of shorts in the element buffer, passed to glDrawElements as the number of indices to
     * draw.
     */
    private var indicesCount: Int = 0
    /**
     * False after an update with no vertices; the buffers then keep their earlier contents, but
     * render draws nothing.
     */
    private var hasPoints: Boolean = false

    private val viewProjectionMatrix = Matrix()

    fun setColor(r: Float, g: Float, b: Float){
        pointColor[0] = r
        pointColor[1] = g
        pointColor[2] = b
    }


    fun initializeOpenGlData(context: Context) {

        val vertexShaderCode = ShaderUtil.readShaderFileFromAssets(context, VERTEX_SHADER_NAME)
        val fragmentShaderCode = ShaderUtil.readShaderFileFromAssets(context, FRAGMENT_SHADER_NAME)

        shaderProgram = ShaderProgram(vertexShaderCode, fragmentShaderCode)
        shaderProgram.createProgram()

        // Read shader program attributes and uniform variable locations.
        attributePositionLocation = shaderProgram.getAttribLocation("a_Position")
        uniformViewProjectionMatrixLocation = shaderProgram.getUniformLocation("u_ViewProjectionMatrix")
        uniformPointColorLocation = shaderProgram.getUniformLocation("u_pointColor")
        GLError.check(TAG, "Get program parameters")

        // Set up vbo.
        val buffers = IntArray(2)
        // The first buffer name holds vertex positions and the second holds the triangle indices.
        GLES20.glGenBuffers(2, buffers, 0)
        vertexBufferId = buffers[0]
        elementBufferId = buffers[1]
        GLError.check(TAG, "Buffer creation")
    }

    fun deleteOpenGlData() {
        GLES20.glDeleteBuffers(2, intArrayOf(vertexBufferId,elementBufferId), 0)
        shaderProgram.deleteProgram()
    }

    fun updatePointCloud(pointCloudVertices: PointCloudCreator.PointCloudVertices){
        hasPoints = pointCloudVertices.vertices.isNotEmpty()
        if( !hasPoints )
            return

        // Load vertex buffer
        //******
        //The value 3 is the number of flat float values needed for each vertex
        //******
        val verticesBufferSize: Int = FLOAT_SIZE * COMPONENTS_PER_VERTEX * pointCloudVertices.vertices.size
        // A direct buffer in native byte order, so GL can read it; for example, 100 vertices need
        // 4 * 3 * 100 = 1200 bytes.
        val vertexBb: ByteBuffer = ByteBuffer.allocateDirect(verticesBufferSize)
        vertexBb.order(ByteOrder.nativeOrder())
        val vertexPositions: FloatBuffer = vertexBb.asFloatBuffer()
        // Copy the vertex positions data into vertex.
        for (vertex in pointCloudVertices.vertices) {
            val p = vertex.position
            vertexPositions.put(p.x )
            vertexPositions.put(p.y )
            vertexPositions.put(p.z )
        }
        // Rewinds the buffer so glBufferData reads from the first float instead of from the end
        // left by the puts.
        vertexPositions.position(0)

        // Load the index Buffer
        indicesCount = pointCloudVertices.vertexIndices.size
        val indicesBufferSize: Int =  SHORT_SIZE * indicesCount
        val indexBb: ByteBuffer = ByteBuffer.allocateDirect(indicesBufferSize)
        indexBb.order(ByteOrder.nativeOrder())
        val indexBuffer: ShortBuffer = indexBb.asShortBuffer()
        for (index in pointCloudVertices.vertexIndices) {
            // Indices are drawn as GL_UNSIGNED_SHORT, so each value keeps only 16 bits; for
            // example, 40000 becomes a negative Kotlin short, which GL reads back as 40000.
            indexBuffer.put((index.toShort()))
        }
        indexBuffer.position(0)

        // Set vertex buffer to GPU
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId)
        // GL_DYNAMIC_DRAW hints that this data is replaced often, since every update overwrites
        // both buffers.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, verticesBufferSize, vertexPositions, GLES20.GL_DYNAMIC_DRAW)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)

        // Set index buffer to GPU
        GLES20.glBindBuffer( GLES20.GL_ELEMENT_ARRAY_BUFFER, elementBufferId)
        GLES20.glBufferData( GLES20.GL_ELEMENT_ARRAY_BUFFER, indicesBufferSize, indexBuffer, GLES20.GL_DYNAMIC_DRAW)
        GLES20.glBindBuffer( GLES20.GL_ELEMENT_ARRAY_BUFFER, 0 )

        GLError.check(TAG, "PointCloudRenderer set Buffers")
    }

    fun render(camera: ISceneCamera) {
        if( !hasPoints )
            return

        shaderProgram.use()

        GLES20.glBindBuffer( GLES20.GL_ARRAY_BUFFER, vertexBufferId)
        // Three tightly packed floats per vertex, starting at offset 0. The pointer records the
        // currently bound buffer, so unbinding right after does not affect it.
        GLES20.glVertexAttribPointer( attributePositionLocation, COMPONENTS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, 0)
        GLES20.glBindBuffer( GLES20.GL_ARRAY_BUFFER, 0 )

        //Get the view projection matrix
        Matrix.multiply(camera.projectionMatrix, camera.viewMatrix, viewProjectionMatrix)

        // Set shader uniforms
        GLES20.glUniformMatrix4fv(uniformViewProjectionMatrixLocation, 1, false, viewProjectionMatrix.data, 0)
        GLES20.glUniform3fv(uniformPointColorLocation, 1, pointColor, 0)

        GLES20.glEnableVertexAttribArray(attributePositionLocation)

        // The element buffer must stay bound during the draw, because the last argument to
        // glDrawElements is a byte offset into it.
        GLES20.glBindBuffer( GLES20.GL_ELEMENT_ARRAY_BUFFER, elementBufferId)
        GLES20.glDrawElements( GLES20.GL_TRIANGLES, indicesCount, GLES20.GL_UNSIGNED_SHORT, 0)
        GLES20.glBindBuffer( GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)

        // Disabling the attribute again keeps it from affecting other draws that use the same GL
        // context.
        GLES20.glDisableVertexAttribArray(attributePositionLocation)
        GLError.check(TAG, "render")
    }

}
