/*
 * Turns a string into a native text object drawn with a FontEntry, an RGBA color and an atlas
 * size. Builder gathers the color (opaque black by default) and the atlas size (512x512 by
 * default). build() calls the private constructor, which creates the native object and reads its x
 * and y extents into dimensions. render draws the object on a given texture unit and clear frees
 * it. The companion's renderImmediateText functions do build, render and clear in one call for
 * one-off text.
 */
package com.ixnevan.libs.opengltext

import android.opengl.GLES20

class RenderableText private constructor(fontEntry: FontEntry, text: String, color: FloatArray, atlasWidth: Int, atlasHeight: Int) {
    private val nativeHandle = nativeCreate(fontEntry.nativeHandle, text, color, atlasWidth, atlasHeight)

    // Start and end for both dimensions
    val dimensions: Dimensions

    // Convenience data class for start & end values
    data class StartEnd(val start: Float, val end: Float) {
        /**
         * Computed once at construction, e.g. start 2 and end 10 give 8.
         */
        val length: Float = end - start
    }

    data class Dimensions(val x: StartEnd, val y: StartEnd)

    init {
        if (nativeHandle == 0L) {
            throw IllegalStateException("Failed to create RenderableText, check parameters." +
                    " Colored fonts, such as colored emojis, are not supported yet.")
        } else {
            // The extents are read only here, so dimensions shows the native object as it was
            // right after creation.
            dimensions = Dimensions(StartEnd(nativeGetStartX(nativeHandle), nativeGetEndX(nativeHandle)),
                    StartEnd(nativeGetStartY(nativeHandle), nativeGetEndY(nativeHandle)))
        }
    }

    class Builder(private val fontEntry: FontEntry, private val text: String) {
        /**
         * RGBA in index order, starting as opaque black; withColor overwrites the entries in
         * place.
         */
        private val color = floatArrayOf(0f, 0f, 0f, 1f)
        private var atlasWidth = DEFAULT_ATLAS_WIDTH
        private var atlasHeight = DEFAULT_ATLAS_HEIGHT

        fun withAtlasSize(width: Int, height: Int): Builder {
            this.atlasWidth = width
            this.atlasHeight = height

            return this
        }

        fun withColor(r: Float, g: Float, b: Float, a: Float): Builder {
            color[0] = r
            color[1] = g
            color[2] = b
            color[3] = a

            return this
        }

        /**
         * Each call creates a new native object, which is freed by calling clear() on the result.
         */
        fun build(): RenderableText {
            return RenderableText(fontEntry, text, color, atlasWidth, atlasHeight)
        }
    }

    fun clear() {
        nativeDelete(nativeHandle)
    }

    // User needs to pass in the current value of GL_ACTIVE_TEXTURE
    // defaults to GL_TEXTURE0, the initial value of GL_ACTIVE_TEXTURE if none was set.
    fun render(textureUnit: Int = GLES20.GL_TEXTURE0) {
        nativeRender(nativeHandle, textureUnit)
    }

    private external fun nativeCreate(fontEntry: Long, text: String, color: FloatArray, atlasWidth: Int, atlasHeight: Int): Long
    private external fun nativeDelete(renderableText: Long)

    private external fun nativeRender(renderableText: Long, textureUnit: Int)

    private external fun nativeGetStartX(renderableText: Long): Float
    private external fun nativeGetEndX(renderableText: Long): Float

    private external fun nativeGetStartY(renderableText: Long): Float
    private external fun nativeGetEndY(renderableText: Long): Float

    companion object {
        const val DEFAULT_ATLAS_WIDTH = 512
        const val DEFAULT_ATLAS_HEIGHT = 512

        /**
         * Uses the default black color and atlas size, draws once and frees the native object, so
         * nothing is kept between calls.
         */
        fun renderImmediateText(fontEntry: FontEntry, text: String, textureUnit: Int = GLES20.GL_TEXTURE0) {
            val renderableText = Builder(fontEntry, text).build()
            renderableText.render(textureUnit)
            renderableText.clear()
        }

        /**
         * Same as the overload above, but with the given RGBA color.
         */
        fun renderImmediateText(fontEntry: FontEntry, text: String, r: Float, g: Float, b: Float, a: Float, textureUnit: Int = GLES20.GL_TEXTURE0) {
            val renderableText = Builder(fontEntry, text).withColor(r, g, b, a).build()
            renderableText.render(textureUnit)
            renderableText.clear()
        }
    }
}
