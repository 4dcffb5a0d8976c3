/*
 * Draws a RenderableText with a GLES 2.0 shader program loaded from two asset files, as one
 * renderer in a SceneView scene. The constructor only reads the shader sources. initializeData
 * builds the program, looks up its uniform and attribute locations, runs the onInitializeRenderer
 * hook and marks the renderer ready. deleteData undoes this and drops the text. draw does nothing
 * until initializeData has run and setRenderableText has supplied text; it then combines the
 * model, view and projection matrices and lets the text render itself with the atlas on texture
 * unit 0.
 */
package com.ixnevan.pilotmarkinglib.rendering

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix

import com.ixnevan.libs.opengltext.OpenGLText
import com.ixnevan.libs.opengltext.RenderableText
import com.ixnevan.libs.sceneview.opengl.GLError
import com.ixnevan.libs.sceneview.opengl.ShaderProgram
import com.ixnevan.libs.sceneview.opengl.ShaderUtil
import com.ixnevan.libs.sceneview.scene.IRenderer

class TextRenderer : IRenderer {
    companion object {
        private val TAG = TextRenderer::class.java.simpleName

        // Shader names.
        private const val VERTEX_SHADER_NAME = "shaders/text.vert"
        private const val FRAGMENT_SHADER_NAME = "shaders/text.frag"
    }

    private val shaderProgram: ShaderProgram
    /**
     * Returned by isInitialized; false after construction, copying and deleteData.
     */
    private var renderDataInitialized = false

    /**
     * GL locations, valid only after initializeData has run on the current program.
     */
    private var modelViewProjectionUniform = 0
    private var textureUniform = 0
    private var positionAttribute = 0
    private var texCoordAttribute = 0
    private var colorAttribute = 0

    /**
     * Reused on every draw, so no matrices are allocated per frame.
     */
    private val modelViewMatrix = FloatArray(16) // view x model
    private val modelViewProjectionMatrix = FloatArray(16) // projection x view x model

    private var renderableText: RenderableText? = null

    /**
     * Called at the end of initializeData, after the program and locations exist; makeCopy does
     * not carry it over.
     */
    var onInitializeRenderer: (() -> Unit)? = null

    constructor(context: Context) {
        val vertexShaderCode =
            ShaderUtil.readShaderFileFromAssets(context, VERTEX_SHADER_NAME)
        val fragmentShaderCode =
            ShaderUtil.readShaderFileFromAssets(context, FRAGMENT_SHADER_NAME)
        shaderProgram = ShaderProgram(vertexShaderCode, fragmentShaderCode)
    }

    /**
     * Copies only the shader source code; locations, text and the hook keep their defaults.
     */
    private constructor(other: TextRenderer) {
        shaderProgram =
            ShaderProgram(
                vertexShaderCode = other.shaderProgram.vertexShaderCode,
                fragmentShaderCode = other.shaderProgram.fragmentShaderCode
            )

        renderDataInitialized = false
    }

    /**
     * Makes a copy of the renderer with a new ShaderProgram built from the same shader code.
     *
     * The copy is not initialized and needs to be initialized again.
     */
    fun makeCopy(): TextRenderer {
        return TextRenderer(this)
    }

    /**
     * The text held before is cleared before being replaced, and deleteData clears it the same
     * way, so the renderer releases the texts it is given.
     */
    fun setRenderableText(text: RenderableText) {
        renderableText?.clear()
        renderableText = text
    }

    override fun initializeData() {
        shaderProgram.createProgram()
        modelViewProjectionUniform = shaderProgram.getUniformLocation("u_ModelViewProjection")
        positionAttribute = shaderProgram.getAttribLocation("a_Position")
        texCoordAttribute = shaderProgram.getAttribLocation("a_TexCoords")
        colorAttribute = shaderProgram.getAttribLocation("a_Color")
        textureUniform = shaderProgram.getUniformLocation("u_TextureFontAtlas")
        GLError.check(TAG, "Program parameters")

        // view-specific initializations
        onInitializeRenderer?.invoke()

        renderDataInitialized = true
    }

    override fun deleteData() {
        // delete program.
        shaderProgram.deleteProgram()
        GLError.check(TAG, "OpenGL data cleanup")

        renderableText?.clear()
        renderableText = null

        renderDataInitialized = false
    }

    override val isInitialized get() = renderDataInitialized

    fun draw(
        modelMatrix: FloatArray,
        cameraView: FloatArray,
        cameraPerspective: FloatArray
    ) {
        if (!(renderDataInitialized && renderableText != null)) {
            return
        }

        GLError.check(TAG, "Before draw")

        // Validation runs on every draw against the GL state at this point; an invalid program
        // throws with its info log instead of drawing.
        val (valid, programInfo) = validateProgram(shaderProgram.id)

        if (!valid) {
            throw IllegalStateException(
                "ObjectRenderer program is not a valid programId:${shaderProgram.id} " +
                    "programInfo:\"$programInfo\""
            )
        }

        OpenGLText.enableTextBlending()

        // Build the model view and then the model view projection matrix.
        Matrix.multiplyMM(modelViewMatrix, 0, cameraView, 0, modelMatrix, 0)

        Matrix.multiplyMM(
            modelViewProjectionMatrix,
            0,
            cameraPerspective,
            0,
            modelViewMatrix,
            0
        )

        shaderProgram.use()

        // Set the text texture atlas to slot 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // The sampler uniform takes the unit number 0, which must match GL_TEXTURE0 passed to
        // render below.
        GLES20.glUniform1i(textureUniform, 0)

        // Set the ModelViewProjection matrix in the shader.
        GLES20.glUniformMatrix4fv(
            modelViewProjectionUniform,
            1,
            false,
            modelViewProjectionMatrix,
            0
        )

        // Enable the depth test
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        // Depth test and depth writes stay enabled after draw returns.
        GLES20.glDepthMask(true) // enable writing into the depth buffer

        renderableText?.render(GLES20.GL_TEXTURE0)

        // Disable vertex arrays
        GLES20.glDisableVertexAttribArray(positionAttribute)
        GLES20.glDisableVertexAttribArray(texCoordAttribute)
        GLES20.glDisableVertexAttribArray(colorAttribute)
        GLError.check(TAG, "After draw")
    }

    // Validates the shader program and returns its validation status and info log.
    @Suppress("JoinDeclarationAndAssignment", "ConditionCoveredByFurtherCondition")
    private fun validateProgram(programObjectId: Int): Pair<Boolean, String?> {
        var isValid: Boolean = false
        var info: String? = null
        GLES20.glValidateProgram(programObjectId)
        val validateStatus = IntArray(1)
        GLES20.glGetProgramiv(programObjectId, GLES20.GL_VALIDATE_STATUS, validateStatus, 0)
        isValid = validateStatus[0] != 0
        info = GLES20.glGetProgramInfoLog(programObjectId)
        return Pair(isValid, info)
    }
}
