/*
 * Draws one indexed, textured triangle mesh with OpenGL ES 2.0, using shaders read from assets,
 * with lighting, a per-object color, optional blending and occlusion against a depth texture. The
 * constructor only reads shader source. initializeData must then run on the GL thread to create
 * the program, look up uniform and attribute locations and create two buffers, after which
 * loadRenderable uploads the current model. useModel works before or after that, because loading
 * waits for initialization, while setDepthData and the material setters only store values that
 * draw pushes into uniforms on its next call. After deleteData, draw does nothing until
 * initializeData runs again.
 */
package com.ixnevan.pilotmarkinglib.rendering

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.opengl.GLError
import com.ixnevan.libs.sceneview.opengl.ShaderProgram
import com.ixnevan.libs.sceneview.opengl.ShaderUtil
import com.ixnevan.libs.sceneview.rendering.RenderableModel
import com.ixnevan.libs.sceneview.scene.IRenderer
import kotlin.math.sqrt

class ObjectRenderer :
    IRenderer, ArDepthWrapper.IDepthDataConsumer {
    /**
     * Chooses the glBlendFunc used in draw; a null blendMode leaves blending off entirely.
     */
    enum class BlendMode {
        Shadow,
        Grid
    }

    private val shaderProgram: ShaderProgram

    // Shader uniform locations.
    private var modelViewUniform = 0
    private var modelViewProjectionUniform = 0
    private var lightingParametersUniform = 0
    private var materialParametersUniform = 0
    private var textureUniform = 0
    private var colorUniform = 0
    private var colorCorrectionParameterUniform = 0
    private var applyLightEffectsUniform = 0
    private var depthDataAvailableUniform = 0
    private var uDepth = 0
    private var depthUvTransformUniform = 0
    private var occlusionAlphaUniform = 0

    // Shader attribute locations.
    private var positionAttribute = 0
    private var normalAttribute = 0
    private var texCoordAttribute = 0
    /**
     * GL texture name bound to texture unit 0 in draw; this class never creates or deletes it.
     */
    var diffuseTextureId: Int = 0
    var blendMode: BlendMode? = null
    /**
     * Holds one minus the opacity passed to setOcclusionAlpha, so the default 0.2 matches an
     * opacity of 0.8.
     */
    private var occlusionAlpha = 0.2f
    /**
     * Ambient, diffuse, specular and specularPower are sent together as the four components of
     * u_MaterialParameters.
     */
    private var ambient = 0.3f
    private var diffuse = 1.0f
    private var specular = 1.0f
    private var specularPower = 6.0f

    // Buffers for the model's vertex data and indices.
    private var indexBufferId = 0
    private var vertexBufferId = 0

    // Parameters for glVertexAttribPointer().
    private var verticesBaseAddress = 0
    /**
     * All three are byte offsets into the single vertex buffer, whose blocks are laid out as
     * positions, then texture coordinates, then normals.
     */
    private var texCoordsBaseAddress = 0
    private var normalsBaseAddress = 0
    /**
     * Count of 16-bit indices passed to glDrawElements.
     */
    private var indexCount = 0
    private var renderableModel: RenderableModel? = null
    /**
     * renderDataInitialized is true between initializeData and deleteData, while modelLoaded also
     * needs a finished upload; draw requires both.
     */
    private var renderDataInitialized = false
    private var modelLoaded = false

    /**
     * Four elements because Matrix.multiplyMV writes a 4-component result; only the first three
     * are normalized and sent to the shader.
     */
    private val viewLightDirection = FloatArray(4)
    private val modelViewMatrix: FloatArray // view x model

    private val modelViewProjectionMatrix // projection x view x model
            : FloatArray

    // Depth render members
    private var depthUvTransform: FloatArray = FloatArray(9)
    /**
     * Set by setDepthData and cleared by draw after one use, so each depth update affects only the
     * next draw call.
     */
    private var depthAvailable = false
    private var depthMapTextureId = 0

    /**
     * Shader text is only read here; createProgram is called later, in initializeData.
     */
    constructor(context: Context) {
        modelViewMatrix = FloatArray(16)
        modelViewProjectionMatrix = FloatArray(16)

        val vertexShaderCode = ShaderUtil.readShaderFileFromAssets(context, vertexShaderName)
        val fragmentShaderCode = ShaderUtil.readShaderFileFromAssets(context, fragmentShaderName)
        shaderProgram = ShaderProgram(vertexShaderCode, fragmentShaderCode)
    }

    // Constructor to create a ObjectRenderer instance as a copy of the other ObjectRenderer instance
    private constructor(other: ObjectRenderer) {
        modelViewMatrix = FloatArray(16)
        modelViewProjectionMatrix = FloatArray(16)

        shaderProgram = ShaderProgram(
            other.shaderProgram.vertexShaderCode,
            other.shaderProgram.fragmentShaderCode
        )

        // only texture id is copied for later use in draw
        diffuseTextureId = other.diffuseTextureId
        blendMode = other.blendMode

        // copy the material parameters
        occlusionAlpha = other.occlusionAlpha
        ambient = other.ambient
        diffuse = other.diffuse
        specular = other.specular
        specularPower = other.specularPower

        // assign reference for the model here
        renderableModel = other.renderableModel

        renderDataInitialized = false
    }

    override fun initializeData() {
        // Uniform and attribute locations can only be read from a created program, so this call
        // must come first.
        shaderProgram.createProgram()

        // Read shader uniform locations
        modelViewUniform = shaderProgram.getUniformLocation("u_ModelView")
        modelViewProjectionUniform = shaderProgram.getUniformLocation("u_ModelViewProjection")
        positionAttribute = shaderProgram.getAttribLocation("a_Position")
        normalAttribute = shaderProgram.getAttribLocation("a_Normal")
        texCoordAttribute = shaderProgram.getAttribLocation("a_TexCoord")
        textureUniform = shaderProgram.getUniformLocation("u_Texture")
        lightingParametersUniform = shaderProgram.getUniformLocation("u_LightingParameters")
        materialParametersUniform = shaderProgram.getUniformLocation("u_MaterialParameters")
        colorCorrectionParameterUniform =
            shaderProgram.getUniformLocation("u_ColorCorrectionParameters")
        applyLightEffectsUniform = shaderProgram.getUniformLocation("u_ApplyLightEffects")
        colorUniform = shaderProgram.getUniformLocation("u_ObjColor")

        // Depth uniforms.
        uDepth = shaderProgram.getUniformLocation("u_Depth")
        depthDataAvailableUniform = shaderProgram.getUniformLocation("u_DepthDataAvailable")
        depthUvTransformUniform = shaderProgram.getUniformLocation("u_DepthUvTransform")
        occlusionAlphaUniform = shaderProgram.getUniformLocation("u_OcclusionAlpha")

        GLError.check(TAG, "Program parameters")

        // Generate the vertex and index Buffer handles.

        val buffers = IntArray(2)
        GLES20.glGenBuffers(2, buffers, 0)
        vertexBufferId = buffers[0]
        indexBufferId = buffers[1]

        GLError.check(TAG, "Buffers creation")

        // Set before loadRenderable because that method returns early while this flag is false.
        renderDataInitialized = true

        // Uploads a model that useModel supplied before initialization, if there is one.
        loadRenderable()
    }

    override fun deleteData() {
        // Both buffers are freed in one call, and their ids stay in the fields until
        // initializeData replaces them.
        GLES20.glDeleteBuffers(
            2,
            intArrayOf(vertexBufferId, indexBufferId),
            0
        )
        shaderProgram.deleteProgram()

        GLError.check(TAG, "OpenGL data cleanup")

        renderDataInitialized = false
        // Clearing modelLoaded stops draw from using the freed buffers; the model reference is
        // kept, so the next initializeData uploads it again.
        modelLoaded = false
    }

    override val isInitialized: Boolean
        get() = renderDataInitialized

    /**
     * Replaces the model and uploads it at once if GL data exists, otherwise on the next
     * initializeData; once initialized, it issues GL calls and so belongs on the GL thread.
     */
    fun useModel(renderable: RenderableModel) {
        this.renderableModel = renderable
        loadRenderable()
    }

    private fun loadRenderable() {
        if (!renderDataInitialized) {
            return
        }

        val renderableModel: RenderableModel = renderableModel ?: return

        val vertices = renderableModel.vertices
        val vertexIndices = renderableModel.vertexIndices
        val textureCoordinates = renderableModel.textureCoordinates
        val normals = renderableModel.normals

        // Determine memory locations & sizes of each buffer
        verticesBaseAddress = 0

        // Example: 100 vertices with 3 position floats give vertices.limit() of 300, so texture
        // coordinates start at 300 × 4 = 1200 bytes. With 200 texture floats, normals start at
        // 2000, and 300 normal floats make modelSize 3200.
        texCoordsBaseAddress = verticesBaseAddress + vertices.limit() * Float.SIZE_BYTES
        normalsBaseAddress = texCoordsBaseAddress + textureCoordinates.limit() * Float.SIZE_BYTES

        val modelSize = normalsBaseAddress + normals.limit() * Float.SIZE_BYTES

        // Upload all data to the one Buffer
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId)
        // Allocates the full size with no data; the three glBufferSubData calls then fill each
        // block at its offset.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, modelSize, null, GLES20.GL_STATIC_DRAW)

        GLES20.glBufferSubData(
            GLES20.GL_ARRAY_BUFFER,
            verticesBaseAddress,
            vertices.limit() * Float.SIZE_BYTES,
            vertices
        )
        GLES20.glBufferSubData(
            GLES20.GL_ARRAY_BUFFER, texCoordsBaseAddress,
            textureCoordinates.limit() * Float.SIZE_BYTES, textureCoordinates
        )
        GLES20.glBufferSubData(
            GLES20.GL_ARRAY_BUFFER, normalsBaseAddress,
            normals.limit() * Float.SIZE_BYTES, normals
        )
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId)
        // Indices are uploaded as 16-bit values to match GL_UNSIGNED_SHORT in draw, so a model can
        // address at most 65536 vertices.
        indexCount = vertexIndices.limit()
        GLES20.glBufferData(
            GLES20.GL_ELEMENT_ARRAY_BUFFER, indexCount * Short.SIZE_BYTES,
            vertexIndices, GLES20.GL_STATIC_DRAW
        )
        // Both targets are unbound afterwards, so no buffer of this renderer stays bound for other
        // GL code.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)

        GLError.check(TAG, "Renderable load")

        // Set only after the whole upload; the early returns above leave the earlier value as it
        // was.
        modelLoaded = true
    }

    fun setOcclusionAlpha(opacity: Float) {
        // The shader receives the complement: opacity 1 gives 0, and opacity 0.3 gives 0.7.
        occlusionAlpha = 1f - opacity
    }

    fun setMaterialProperties(
        ambient: Float,
        diffuse: Float,
        specular: Float,
        specularPower: Float
    ) {
        this.ambient = ambient
        this.diffuse = diffuse
        this.specular = specular
        this.specularPower = specularPower
    }

    override fun setDepthData(depthData: ArDepthWrapper.DepthData, uvTransform: FloatArray) {
        // A zero width or height marks the depth data as unusable, so draw then tells the shader
        // that no depth is present.
        depthAvailable = !(depthData.width == 0 || depthData.height == 0)
        depthMapTextureId = depthData.textureId
        // The values are copied, so the caller may reuse its array; copyInto throws if uvTransform
        // has more than 9 elements.
        uvTransform.copyInto(depthUvTransform)
    }

    /**
     * Call this to render objects
     *
     * @param modelMatrix                  Model matrix
     * @param cameraView                   `View` matrix
     * @param cameraPerspective            `Projection` matrix
     * @param objColor                     Color of the object
     * @param colorCorrectionRgba          Color correction parameters; when null, light effects are not applied
     */
    @JvmOverloads
    fun draw(
        modelMatrix: FloatArray,
        cameraView: FloatArray,
        cameraPerspective: FloatArray,
        objColor: FloatArray,
        colorCorrectionRgba: FloatArray? = null
    ) {
        if (!renderDataInitialized || !modelLoaded) {
            // nothing to draw until the render data is initialized and the model is loaded
            return
        }

        GLError.check(TAG, "Before draw")

        // The program is validated on every draw, and an invalid one throws IllegalStateException
        // with the GL info log instead of drawing.
        val pair: Pair<Boolean, String?> = validateProgram(
            shaderProgram.id
        )
        if (!pair.first) {
            throw IllegalStateException(
                "ObjectRenderer program is not a valid programId:" + shaderProgram.id
                        + " programInfo:\"" + pair.second + "\""
            )
        }

        // Build the ModelView and ModelViewProjection matrices
        // for calculating object position and light.
        Matrix.multiplyMM(modelViewMatrix, 0, cameraView, 0, modelMatrix, 0)
        // Multiplying projection by the view-model product gives projection × view × model, the
        // order needed for clip coordinates.
        Matrix.multiplyMM(
            modelViewProjectionMatrix, 0, cameraPerspective, 0,
            modelViewMatrix, 0
        )

        // Set the lighting environment properties.
        shaderProgram.use()
        // With w at 0 the direction takes only the rotation and scale of the model-view matrix, so
        // a scaled model changes its length; normalizeVec3 restores unit length before upload.
        Matrix.multiplyMV(viewLightDirection, 0, modelViewMatrix, 0, LIGHT_DIRECTION, 0)
        normalizeVec3(viewLightDirection)
        // Only xyz carry the direction; w is always sent as 1.
        GLES20.glUniform4f(
            lightingParametersUniform,
            viewLightDirection[0],
            viewLightDirection[1],
            viewLightDirection[2],
            1f
        )

        // With null color correction the shader is told to skip light effects, and the
        // color-correction uniform keeps whatever value it last had.
        if (colorCorrectionRgba != null) {
            GLES20.glUniform1i(applyLightEffectsUniform, 1)
            GLES20.glUniform4fv(colorCorrectionParameterUniform, 1, colorCorrectionRgba, 0)
        } else {
            GLES20.glUniform1i(applyLightEffectsUniform, 0)
        }

        // Set object color adjusting
        GLES20.glUniform4fv(colorUniform, 1, objColor, 0)
        GLES20.glUniform1f(occlusionAlphaUniform, occlusionAlpha)

        // Set the object material properties.
        GLES20.glUniform4f(materialParametersUniform, ambient, diffuse, specular, specularPower)

        // Attach the object texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // The diffuse texture uses unit 0 and the depth texture uses unit 1, matching the sampler
        // indices set here and below.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, diffuseTextureId)
        GLES20.glUniform1i(textureUniform, 0)

        // Set the depth texture.
        GLES20.glUniform1i(depthDataAvailableUniform, if (depthAvailable) 1 else 0)
        if (depthAvailable) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, depthMapTextureId)
            GLES20.glUniform1i(uDepth, 1)
            GLES20.glUniformMatrix3fv(depthUvTransformUniform, 1, false, depthUvTransform, 0)
            // Cleared after use, so a draw with no new setDepthData before it renders without
            // depth.
            depthAvailable = false
        }

        // Set the vertex positions.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId)
        // Attributes are tightly packed (stride 0) in separate blocks, so each pointer needs only
        // its byte offset into the bound buffer: 3 floats per position, 3 per normal and 2 per
        // texture coordinate.
        GLES20.glVertexAttribPointer(
            positionAttribute, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0,
            verticesBaseAddress
        )

        // Set the normals.
        GLES20.glVertexAttribPointer(
            normalAttribute, 3, GLES20.GL_FLOAT, false, 0,
            normalsBaseAddress
        )

        // Set the texture coordinates.
        GLES20.glVertexAttribPointer(
            texCoordAttribute, 2, GLES20.GL_FLOAT, false, 0,
            texCoordsBaseAddress
        )
        // Each attribute pointer keeps the buffer that was bound when it was set, so unbinding
        // GL_ARRAY_BUFFER here does not detach them.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0) // reset binding

        // Set the matrices.
        GLES20.glUniformMatrix4fv(modelViewUniform, 1, false, modelViewMatrix, 0)
        GLES20.glUniformMatrix4fv(modelViewProjectionUniform, 1, false, modelViewProjectionMatrix, 0)

        GLES20.glEnableVertexAttribArray(positionAttribute)
        GLES20.glEnableVertexAttribArray(normalAttribute)
        GLES20.glEnableVertexAttribArray(texCoordAttribute)

        // Enable depth test and depth mask for the purpose of rendering.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        GLES20.glDepthMask(true)

        // Set blending, which is disabled by default
        if (blendMode != null) {
            GLES20.glEnable(GLES20.GL_BLEND)
            when (blendMode) {
                // Shadow drops the source color and scales the destination by one minus the source
                // alpha, so alpha 0.4 keeps 60% of what lies under the shadow.
                BlendMode.Shadow -> // Multiplicative blending function for Shadow.
                    GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_ONE_MINUS_SRC_ALPHA)

                // Grid blends normally: result = source × alpha + destination × (1 − alpha).
                BlendMode.Grid ->                        // Grid, alpha blending function.
                    GLES20.glBlendFunc(
                        GLES20.GL_SRC_ALPHA,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA
                    )

                else -> {}
            }
        }

        // Draw the indexed triangles.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId)
        // The last argument is a byte offset into the bound element buffer, not a client-side
        // pointer.
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0
        )
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)

        // Blending is switched off only when this draw switched it on.
        if (blendMode != null) {
            GLES20.glDisable(GLES20.GL_BLEND)
        }

        // Disable vertex arrays
        GLES20.glDisableVertexAttribArray(positionAttribute)
        GLES20.glDisableVertexAttribArray(normalAttribute)
        GLES20.glDisableVertexAttribArray(texCoordAttribute)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        GLError.check(TAG, "After draw")
    }

    fun makeCopy(): ObjectRenderer {
        return ObjectRenderer(this)
    }

    private fun normalizeVec3(v: FloatArray) {
        // Only the first three components are scaled; a zero vector gives an infinite reciprocal
        // and NaN components.
        val reciprocalLength = 1.0f / sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2])
        v[0] *= reciprocalLength
        v[1] *= reciprocalLength
        v[2] *= reciprocalLength
    }

    /**
     * Returns the GL_VALIDATE_STATUS flag paired with the program info log.
     */
    private fun validateProgram(programObjectId: Int): Pair<Boolean, String?> {
        GLES20.glValidateProgram(programObjectId)
        val validateStatusArray = IntArray(1)
        GLES20.glGetProgramiv(programObjectId, GLES20.GL_VALIDATE_STATUS, validateStatusArray, 0)
        val valid = validateStatusArray[0] != 0
        val log = GLES20.glGetProgramInfoLog(programObjectId)

        return Pair(valid, log)
    }

    companion object {
        private val TAG = ObjectRenderer::class.java.simpleName

        // Shader names and locations.
        private const val vertexShaderName = "shaders/object.vert"
        private const val fragmentShaderName = "shaders/object.frag"

        /**
         * Position floats per vertex, so vertices.limit() is three times the vertex count.
         */
        private const val COORDS_PER_VERTEX = 3

        // Note: the last component must be zero to avoid applying the translational part of the matrix.
        private val LIGHT_DIRECTION = floatArrayOf(0.250f, 0.866f, 0.433f, 0.0f)
    }
}
