/*
 * Holds pixel data together with its GL format parameters and uploads it into a 2D texture.
 * createEmptyBuffer() returns an instance with all fields 0 and a zero-length buffer, which
 * isEmpty() reports as empty.
 */
package com.ixnevan.libs.sceneview.opengl

import android.opengl.GLES20.*
import java.nio.Buffer
import java.nio.ByteBuffer

data class TextureBuffer(
    val internalFormat: Int,
    val width: Int,
    val height: Int,
    val format: Int,
    val type: Int,
    val buffer: Buffer
) {
    companion object {
        private const val TAG = "TextureBuffer"

        fun createEmptyBuffer(): TextureBuffer =
            TextureBuffer(0, 0, 0, 0, 0, ByteBuffer.allocateDirect(0))
    }

    /**
     * textureUnit is a GL_TEXTUREn constant, not an index. Each call reallocates level 0 to this
     * size and leaves the texture bound on that unit.
     */
    fun uploadBufferToTexture2D(textureUnit: Int, textureId: Int) {
        glActiveTexture(textureUnit)
        glBindTexture(GL_TEXTURE_2D, textureId)
        glTexImage2D(
            GL_TEXTURE_2D,
            0,
            internalFormat,
            width,
            height,
            0,
            format,
            type,
            buffer
        )
        GLError.check(TAG, "After upload texture")
    }

    fun isEmpty(): Boolean {
        // True if any one of the three is zero; createEmptyBuffer() has width 0 and limit 0, so it
        // counts as empty.
        return width == 0 || height == 0 || buffer.limit() == 0
    }
}
