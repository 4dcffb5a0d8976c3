package com.ixnevan.libs.sceneview.rendering

import android.content.Context
import android.opengl.GLES20
import com.ixnevan.libs.sceneview.opengl.GLError
import com.ixnevan.libs.sceneview.opengl.ShaderProgram
import com.ixnevan.libs.sceneview.opengl.ShaderUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Base class for a full-screen quad pass.
 *
 * Creates and initializes the texture and shaders and performs the final render pass.
 *
 * The quad's vertices and texture coordinates can be changed through [setQuadCoords];
 * the OpenGL data is released via [deleteOpenGlData].
 */
open class QuadRenderer(
    private val textureTarget: Int,
    private val vertexShaderAssets: String,
    private val fragmentShaderAssets: String
) {

    companion object {
        private const val TAG = "QuadRenderer"

        private const val TEXTURE_UNIT = GLES20.GL_TEXTURE0
        private const val TEXTURE_SAMPLER_VALUE = 0

        // Quad vertex count and components
        private const val QUAD_NUM_VERTICES = 4
        private const val COORDS_PER_VERTEX = 2  // x,y
        private const val TEXCOORDS_PER_VERTEX = 2 // u,v

        private const val FLOAT_SIZE = Float.SIZE_BITS / 8

        private const val EXPECTED_TEXCOORDS_SIZE = QUAD_NUM_VERTICES * TEXCOORDS_PER_VERTEX
        private const val EXPECTED_VERTICES_SIZE = QUAD_NUM_VERTICES * COORDS_PER_VERTEX
    }

    private var quadCoords: FloatBuffer? = null
    private var quadTexCoords: FloatBuffer? = null
    private var shaderProgram: ShaderProgram = ShaderProgram("", "")

    var textureId: Int = 0
        private set

    // Injected texture will behave as a texture from us, but we won't manage its lifecycle
    private var textureWasInjected: Boolean = false

    // Parameter handles.
    private var attributePositionLocation: Int = 0
    private var attributeTexCoordLocation: Int = 0
    private var textureUniformLocation: Int = 0

    /**
     * Sets the default full-screen quad coordinates.
     */
    init {
        setQuadCoords(
            floatArrayOf(
                -1.0f, -1.0f,
                +1.0f, -1.0f,
                +1.0f, +1.0f,
                -1.0f, +1.0f
            ),
            floatArrayOf(
                0.0f, 0.0f,
                1.0f, 0.0f,
                1.0f, 1.0f,
                0.0f, 1.0f
            )
        )
    }

    /**
     * Uses an externally created texture whose lifecycle is not managed by this renderer.
     */
    fun useTexture(newTextureId: Int) {
        deleteTexture()
        textureId = newTextureId
        textureWasInjected = true
    }

    /**
     * Initializes the GL objects on the current thread.
     */
    open fun initializeOpenGlData(context: Context) {
        if (textureId == 0) {
            val textures = IntArray(1)

            GLES20.glGenTextures(1, textures, 0)
            textureId = textures[0]

            GLES20.glBindTexture(textureTarget, textureId)
            GLES20.glTexParameteri(
                textureTarget,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
            )
            GLES20.glTexParameteri(
                textureTarget,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
            )
            GLES20.glTexParameteri(
                textureTarget,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
            )
            GLES20.glTexParameteri(
                textureTarget,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            )
            textureWasInjected = false
        }

        val vertexShaderSource =
            ShaderUtil.readShaderFileFromAssets(context, vertexShaderAssets)
        val fragmentShaderSource =
            ShaderUtil.readShaderFileFromAssets(context, fragmentShaderAssets)

        shaderProgram = ShaderProgram(vertexShaderSource, fragmentShaderSource)
        shaderProgram.createProgram()

        attributePositionLocation = shaderProgram.getAttribLocation("a_Position")
        attributeTexCoordLocation = shaderProgram.getAttribLocation("a_TexCoord")

        textureUniformLocation = shaderProgram.getUniformLocation("u_Texture")

        GLError.check(TAG, "Get program parameters")
    }

    /**
     * Deletes the texture (unless it was injected) and the shader program.
     */
    open fun deleteOpenGlData() {
        deleteTexture()
        shaderProgram.deleteProgram()
    }

    /**
     * Sets the texture and vertex coordinates for the shader to operate on.
     *
     * @param vertices texture vertex coordinates
     * @param texCoords texture coordinates
     */
    fun setQuadCoords(vertices: FloatArray, texCoords: FloatArray) {
        if (vertices.size != EXPECTED_VERTICES_SIZE ||
            texCoords.size != EXPECTED_TEXCOORDS_SIZE
        ) {
            throw IllegalArgumentException(
                "Size does not match. Expected is 4 vertices (2 components each) " +
                    "and 4 texture coordinates (2 components each)."
            )
        }
        quadCoords = updateFloatBuffer(quadCoords, vertices)
        quadTexCoords = updateFloatBuffer(quadTexCoords, texCoords)
    }

    /**
     * Renders the quad.
     */
    open fun render() {
        if (quadCoords == null || quadTexCoords == null) {
            return
        }

        quadTexCoords?.position(0)

        // The quad is drawn without depth testing.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)

        // Load the shader
        shaderProgram.use()

        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(textureTarget, textureId)
        GLES20.glUniform1i(textureUniformLocation, TEXTURE_SAMPLER_VALUE)

        GLES20.glVertexAttribPointer(
            attributePositionLocation,
            COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, quadCoords
        )
        GLES20.glVertexAttribPointer(
            attributeTexCoordLocation,
            TEXCOORDS_PER_VERTEX,
            GLES20.GL_FLOAT, false, 0, quadTexCoords
        )
        GLES20.glEnableVertexAttribArray(attributePositionLocation)
        GLES20.glEnableVertexAttribArray(attributeTexCoordLocation)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, QUAD_NUM_VERTICES)

        // Disable vertex arrays
        GLES20.glDisableVertexAttribArray(attributePositionLocation)
        GLES20.glDisableVertexAttribArray(attributeTexCoordLocation)

        GLError.check(TAG, "QuadRenderer")
    }

    val textureUnit: Int
        get() = TEXTURE_UNIT

    // Helper to convert a FloatArray to a FloatBuffer.
    private fun updateFloatBuffer(
        currentBuffer: FloatBuffer?,
        floatArray: FloatArray
    ): FloatBuffer {
        val buffer = currentBuffer
            ?: ByteBuffer.allocateDirect(floatArray.size * FLOAT_SIZE).run {
                order(ByteOrder.nativeOrder())
                asFloatBuffer()
            }

        buffer.apply {
            clear()
            put(floatArray)
            position(0)
        }

        return buffer
    }

    private fun deleteTexture() {
        if (textureId != 0 && !textureWasInjected) {
            val textureID = intArrayOf(textureId)

            GLES20.glDeleteTextures(1, textureID, 0)
        }
        textureId = 0
    }
}
