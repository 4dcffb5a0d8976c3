/*
 * Draws an indexed triangle mesh textured with one RGBA image through an OpenGL ES 2.0 program.
 * The constructors only read shader source text. All GPU objects (program, texture, vertex and
 * index buffers) are created in initializeData on the GL thread and released in deleteData. A
 * model from useRenderableModel and a texture from updateTexture may arrive before or after
 * initialization: each is kept on the CPU side, and the upload runs either right away or from
 * initializeData, whichever comes last. render then binds that state and draws, and does nothing
 * until initialization and a model upload have both happened.
 */
package com.ixnevan.libs.sceneview.rendering

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20.*
import com.ixnevan.libs.sceneview.opengl.GLError
import com.ixnevan.libs.sceneview.opengl.ShaderProgram
import com.ixnevan.libs.sceneview.opengl.ShaderUtil
import com.ixnevan.libs.sceneview.opengl.TextureBuffer
import com.ixnevan.libs.sceneview.scene.IRenderer
import com.ixnevan.libs.sceneview.sceneform.math.Matrix
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.IntBuffer

/**
 * Renderer which uses an OpenGl ES 2.0 texture to render a RenderableModel
 * using the shaders texture_renderer.vert and texture_renderer.frag
 */
open class TextureRenderer : IRenderer {

    /**
     * Reused as the product target on every render call, so drawing a frame allocates no matrix.
     */
    private val mvpMatrix = Matrix()
    /**
     * Starts empty so uploadTexture skips it. Because deleteData leaves it in place, a later
     * initializeData uploads the last texture again.
     */
    private var textureBuffer = TextureBuffer.createEmptyBuffer()

    private val shaderProgram: ShaderProgram
    private var renderableModel: RenderableModel? = null
    /**
     * Only stored here; both values are sent as uniforms on every render, so a change shows on the
     * next frame.
     */
    private var clipAlpha = false
    private var alphaThreshold = 0f

    private var initialized: Boolean = false

    /**
     * Flag which indicates if renderer is initialized.
     * If renderer isn't initialized then render calls won't have any effect.
     */
    override val isInitialized: Boolean
        get() = initialized

    /**
     * Flag which indicates if renderer has a loaded model.
     * If renderer has no loaded model then render calls won't have any effect.
     */
    private var renderableModelLoaded: Boolean = false

    /**
     * These locations belong to the program created in initializeData and are only meaningful
     * after it has run.
     */
    private var uniformModelViewProjectionMatrixLocation: Int = 0
    private var attributePositionLocation: Int = 0
    private var attributeTexCoordsLocation: Int = 0
    private var uniformTextureLocation: Int = 0
    private var uniformClipAlphaLocation: Int = 0
    private var uniformAlphaThresholdLocation: Int = 0
    /**
     * GL object names; 0 means not yet created or already deleted, which is what uploadTexture
     * checks through textureId.
     */
    private var vertexBufferId: Int = 0
    private var indicesBufferId: Int = 0
    private var textureId: Int = 0
    /**
     * Number of 16-bit indices passed to glDrawElements; it is three times the triangle count.
     */
    private var indicesCount: Int = 0
    /**
     * Byte offsets into the single vertex VBO: positions start at 0 and texture coordinates follow
     * them directly.
     */
    private var verticesBaseAddress: Int = 0
    private var texCoordsBaseAddress: Int = 0

    companion object {
        private const val TAG: String = "TextureRenderer"
        private const val VERTEX_SHADER_NAME: String = "shaders/texture_renderer.vert"
        private const val FRAGMENT_SHADER_NAME: String = "shaders/texture_renderer.frag"
        private const val FLOAT_SIZE: Int = Float.SIZE_BYTES
    }

    /**
     * Creates a new instance of [TextureRenderer]
     *
     * @param context the context which is used to access the application assets
     */
    constructor(context: Context) {
        // Only the source text is read here; the program object is built later by createProgram in
        // initializeData.
        val vertexShaderCode = ShaderUtil.readShaderFileFromAssets(context, VERTEX_SHADER_NAME)
        val fragmentShaderCode = ShaderUtil.readShaderFileFromAssets(context, FRAGMENT_SHADER_NAME)
        shaderProgram = ShaderProgram(vertexShaderCode, fragmentShaderCode)
    }

    /**
     * Creates a new instance of [TextureRenderer] which reuses the shader code of
     * the given TextureRenderer, so the shaders don't have to be loaded from the assets again.
     */
    constructor(other: TextureRenderer) {
        // Copies the source text into a separate ShaderProgram, so each renderer creates and
        // deletes its own program object.
        shaderProgram = ShaderProgram(other.shaderProgram.vertexShaderCode, other.shaderProgram.fragmentShaderCode)
    }

    /**
     * Called on the OpenGL thread when renderer should initialize data on the GPU side.
     * (like creating shaders and setting up initial memory layouts)
     *
     * OpenGL context is valid when calling this method.
     */
    override fun initializeData() {
        // Create OpenGL program
        shaderProgram.createProgram()

        // Initialize OpenGl program parameters.
        uniformModelViewProjectionMatrixLocation = shaderProgram.getUniformLocation("u_ModelViewProjection")
        attributePositionLocation = shaderProgram.getAttribLocation("a_Position")
        attributeTexCoordsLocation = shaderProgram.getAttribLocation("a_TexCoords")
        uniformTextureLocation = shaderProgram.getUniformLocation("u_Texture")
        uniformClipAlphaLocation = shaderProgram.getUniformLocation("u_ClipAlpha")
        uniformAlphaThresholdLocation = shaderProgram.getUniformLocation("u_AlphaThreshold")
        GLError.check(TAG, "Program parameters")

        // Initialize texture
        val textureIds = IntArray(1)
        // Creates the texture object; uploadTexture fills it later whenever a texture buffer is
        // present.
        glGenTextures(1, textureIds, 0)
        textureId = textureIds[0]
        glBindTexture(GL_TEXTURE_2D, textureId)

        // A non-mipmap minification filter keeps the texture complete even without a mipmap chain,
        // because the ES 2.0 default minification filter requires mipmaps.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
        GLError.check(TAG, "Texture loading")

        // Generate buffers
        val buffers = IntArray(2)
        glGenBuffers(2, buffers, 0)
        vertexBufferId = buffers[0]
        indicesBufferId = buffers[1]
        GLError.check(TAG, "Buffers creation")

        // The program is made current before any pending texture is uploaded.
        shaderProgram.use()
        // Uploads a texture given through updateTexture before this call; it is skipped if none
        // was set.
        uploadTexture()
        GLError.check(TAG, "Set Buffers")

        // Must be set before loadRenderableModel, which returns early otherwise; this picks up a
        // model set before initialization.
        initialized = true
        loadRenderableModel()
    }

    /**
     * Sets the model to be rendered by this TextureRenderer.
     *
     * @param model the data of the model to be rendered
     */
    fun useRenderableModel(model: RenderableModel) {
        // If the renderer is not initialized yet, the model is only stored and initializeData
        // uploads it later.
        this.renderableModel = model
        loadRenderableModel()
    }

    /**
     * Sets whether fragments are clipped by their alpha value and the threshold used for it.
     */
    fun clipAlpha(clip: Boolean, threshold: Float) {
        this.clipAlpha = clip
        this.alphaThreshold = threshold
    }

    /**
     * Sets the texture to be used by the renderer. The used texture must be the same size as
     * the previous texture or else the resulting image of this render will be stretched.
     *
     * @param bitmap the new texture of the renderer
     */
    fun updateTexture(bitmap: Bitmap) {
        // get the matching glBuffer
        if (bitmap.config != Bitmap.Config.ARGB_8888) {
            // The upload declares GL_RGBA with unsigned bytes (4 bytes per pixel), which matches
            // this config; for example, a 100x50 bitmap gives a byteCount of 20000.
            throw IllegalArgumentException("Bitmap's config is not Bitmap.Config.ARGB_8888")
        }
        val buffer = ByteBuffer.allocateDirect(bitmap.byteCount)
        // copyPixelsToBuffer advances the buffer position, so the following rewind makes the
        // upload read from the first pixel.
        bitmap.copyPixelsToBuffer(buffer)
        buffer.rewind()
        useNewTexture(buffer, bitmap.width, bitmap.height)
    }

    /**
     * Sets the texture to be used by the renderer. The used texture must be the same size as
     * the previous texture or else the resulting image of this render will be stretched.
     *
     * @param pixels The initial pixel values of the new texture
     * @param width Width of the new texture.
     * @param height Height of the new texture.
     */
    fun updateTexture(pixels: IntArray, width: Int, height: Int) {
        // get the matching glBuffer
        val buffer = IntBuffer.wrap(pixels)
        // Expects width*height ints, one per pixel; the array is wrapped, not copied.
        useNewTexture(buffer, width, height)
    }

    /**
     * The buffer is passed as it is, so its position must already be at the first pixel.
     */
    fun updateTexture(buffer: Buffer, width: Int, height: Int) {
        useNewTexture(buffer, width, height)
    }

    /**
     * Loads the model data into the GPU, and sets the loadedRenderableModel flag
     * so that the GPU data can be used for rendering
     */
    private fun loadRenderableModel() {
        // Called both from initializeData and from useRenderableModel, so whichever of the two
        // happens last performs the upload.
        if (!initialized) return
        val model = renderableModel ?: return
        shaderProgram.use()

        // Use concatenation of all vertices related buffers to store our data
        // in a single VBO
        val vertices = model.vertices
        val vertexIndices = model.vertexIndices
        val textureCoordinates = model.textureCoordinates
        // limit counts floats from index 0, so it is multiplied by 4 to get bytes; any position
        // already advanced is ignored.
        val verticesSize = vertices.limit() * FLOAT_SIZE
        val texCoordSize = textureCoordinates.limit() * FLOAT_SIZE

        verticesBaseAddress = 0
        texCoordsBaseAddress = verticesBaseAddress + verticesSize
        val totalBufferSize = texCoordsBaseAddress + texCoordSize

        glBindBuffer(GL_ARRAY_BUFFER, vertexBufferId)
        // Allocates the whole VBO first, then fills two ranges. For example, 4 vertices give 12
        // position floats (48 bytes) and 8 texture-coordinate floats (32 bytes), so the total is
        // 80 bytes and texture coordinates start at 48.
        glBufferData(GL_ARRAY_BUFFER, totalBufferSize, null, GL_STATIC_DRAW)
        glBufferSubData(GL_ARRAY_BUFFER, verticesBaseAddress, verticesSize, vertices)
        glBufferSubData(GL_ARRAY_BUFFER, texCoordsBaseAddress, texCoordSize, textureCoordinates)
        // Unbinding keeps later GL_ARRAY_BUFFER calls from touching this VBO.
        glBindBuffer(GL_ARRAY_BUFFER, 0)

        // Assign indices buffer.
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, indicesBufferId)
        // Indices are 16-bit shorts, which is why the size uses Short.SIZE_BYTES and render draws
        // with GL_UNSIGNED_SHORT.
        indicesCount = vertexIndices.limit()
        glBufferData(GL_ELEMENT_ARRAY_BUFFER, indicesCount * Short.SIZE_BYTES, vertexIndices, GL_STATIC_DRAW)
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0)

        renderableModelLoaded = true
        GLError.check(TAG, "After loading RenderableModel")
    }

    /**
     * Replaces the current texture with a [TextureBuffer] created
     * from a Buffer and uploads it if possible
     *
     * @param buffer this buffer needs to be filled with ubyte objects representing pixel colors
     *        starting with the bottom left pixel
     * @param width width of the buffer if seen as bitmap
     * @param height height of the buffer if seen as bitmap
     */
    private fun useNewTexture(buffer: Buffer, width: Int, height: Int) {
        // Width and height are not checked against the buffer size; the buffer is read as tightly
        // packed RGBA bytes.
        val newTexture = TextureBuffer(GL_RGBA, width, height, GL_RGBA, GL_UNSIGNED_BYTE, buffer)

        // Stored before uploading, so a renderer that is not yet initialized can still upload it
        // later from initializeData.
        textureBuffer = newTexture
        uploadTexture()
    }

    /**
     * Binds the texture to the GPU
     * In order for this function to have any effect the renderer must be initialized, else
     * nothing will happen
     */
    private fun uploadTexture() {
        // Skipped when no texture is set, or when no texture object exists (before initializeData
        // or after deleteData); textureBuffer is kept for later.
        if (!textureBuffer.isEmpty() && textureId != 0) {
            val activeTexture = GL_TEXTURE0

            textureBuffer.uploadBufferToTexture2D(activeTexture, textureId)
            // glGenerateMipmap acts on whatever texture is bound to GL_TEXTURE_2D on the active
            // unit; that binding is then cleared.
            glGenerateMipmap(GL_TEXTURE_2D)
            glBindTexture(GL_TEXTURE_2D, 0)
        }
    }

    /**
     * Called on the OpenGL thread when renderer should delete data on the GPU side.
     *
     * OpenGL context is valid when calling this method.
     */
    override fun deleteData() {
        // Clean up OpenGL objects
        val buffers = intArrayOf(vertexBufferId, indicesBufferId)
        glDeleteBuffers(2, buffers, 0)
        // Names are reset to 0 so that uploadTexture skips work until initializeData creates new
        // objects.
        vertexBufferId = 0
        indicesBufferId = 0

        // Delete texture
        val textures = intArrayOf(textureId)
        glDeleteTextures(1, textures, 0)
        textureId = 0

        shaderProgram.deleteProgram()
        GLError.check(TAG, "OpenGL data cleanup")
        // The model and texture stay on the CPU side, so the next initializeData restores both.
        renderableModelLoaded = false
        initialized = false
    }

    /**
     * Renders the loaded model with the current texture via OpenGL.
     * In order for this function to have any effect the renderer must be initialized
     * and have a loaded model, else nothing will happen
     *
     * @param model The model Matrix
     * @param view The view Matrix of the camera's
     * @param projection The projection Matrix of the cameras
     */
    fun render(model: Matrix, view: Matrix, projection: Matrix) {
        // Returns without drawing before initialization, after deleteData, or while no model has
        // been uploaded.
        if (!initialized || !renderableModelLoaded) return

        // Blending and depth testing are switched on here and stay enabled after this call
        // returns.
        glEnable(GL_BLEND)
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
        glEnable(GL_DEPTH_TEST)

        // No need to clear the buffers here.

        shaderProgram.use()

        // Texture
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, textureId)
        // The sampler value 0 refers to texture unit GL_TEXTURE0, which was activated above.
        glUniform1i(uniformTextureLocation, 0)

        glUniform1i(uniformClipAlphaLocation, if (clipAlpha) 1 else 0)
        glUniform1f(uniformAlphaThresholdLocation, alphaThreshold)

        // Vertices
        glBindBuffer(GL_ARRAY_BUFFER, vertexBufferId)
        // A stride of 0 means tightly packed data: 3 floats per position and 2 per texture
        // coordinate. The last argument is a byte offset into the bound VBO, and that binding is
        // captured here, so unbinding afterwards is fine.
        glVertexAttribPointer(attributePositionLocation, 3, GL_FLOAT, false, 0, verticesBaseAddress)
        glVertexAttribPointer(attributeTexCoordsLocation, 2, GL_FLOAT, false, 0, texCoordsBaseAddress)
        glBindBuffer(GL_ARRAY_BUFFER, 0)
        glEnableVertexAttribArray(attributePositionLocation)
        glEnableVertexAttribArray(attributeTexCoordsLocation)


        // Set the ModelViewProjection matrix.
        Matrix.multiply(projection, view, mvpMatrix)
        Matrix.multiply(mvpMatrix, model, mvpMatrix)
        glUniformMatrix4fv(uniformModelViewProjectionMatrixLocation, 1, false, mvpMatrix.data, 0)

        // Draw model
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, indicesBufferId)
        // Reads indicesCount indices from offset 0 of the bound element buffer; every three
        // indices form one triangle.
        glDrawElements(GL_TRIANGLES, indicesCount, GL_UNSIGNED_SHORT, 0)

        // Cleanup and check for errors
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0)
        glDisableVertexAttribArray(attributePositionLocation)
        glDisableVertexAttribArray(attributeTexCoordsLocation)
        glBindTexture(GL_TEXTURE_2D, 0)

        GLError.check(TAG, "render")
    }
}
