package com.ixnevan.libs.sceneview.rendering

import android.content.Context
import android.opengl.GLES20
import com.ixnevan.libs.sceneview.opengl.TextureBuffer

/**
 * This class can be used every time a texture needs to be shown stretched across the entire viewport.
 *
 * The object contains specific shader code so it can only be used for OpenGL textures using GL_TEXTURE_2D type.
 */
class QuadRendererTexture2D :
    QuadRenderer(
        GLES20.GL_TEXTURE_2D,
        VERTEX_SHADER_NAME,
        FRAGMENT_SHADER_NAME
    ) {

    companion object {
        // Name of the vertex related to the texture in asset catalog.
        private const val VERTEX_SHADER_NAME = "shaders/texture_quad.vert"
        // Name of the fragment related to the texture in asset catalog.
        private const val FRAGMENT_SHADER_NAME = "shaders/texture_quad.frag"

        private const val TAG = "TextureQuadRenderer"
    }

    private var textureBuffer: TextureBuffer? = null

    /**
     * @return The width of the  underline [TextureBuffer].
     */
    fun getTextureWidth(): Int {
        return textureBuffer?.width ?: 0
    }

    /**
     * @return The height of the  underline [TextureBuffer].
     */
    fun getTextureHeight(): Int {
        return textureBuffer?.height ?: 0
    }

    /**
     * Initializes the GL objects on the current thread.
     */
    override fun initializeOpenGlData(context: Context) {
        super.initializeOpenGlData(context)

        // if there is a pending image, upload it now that the GL objects have been created.
        if (textureBuffer != null) {
            uploadTexture()
        }
    }

    /**
     * Uploads pixel data from argument into associated native GL texture object.
     */
    fun uploadNewTexture(newTextureBuffer: TextureBuffer) {
        textureBuffer = newTextureBuffer
        uploadTexture()
    }

    /**
     * Clean up the underline [TextureBuffer].
     */
    fun cleanTextureBuffer() {
        textureBuffer = null
    }

    /**
     * Renders the quad.
     */
    override fun render() {
        super.render()
    }

    // Internal implementation for uploading pixels to the native GL texture.
    private fun uploadTexture() {
        textureBuffer?.uploadBufferToTexture2D(
            textureUnit = textureUnit,
            textureId = textureId
        )
    }
}
