/*
 * Animates a texture from a GIF decoder. setGif stores the decoder, sizes the pixel buffer and
 * uploads the current frame; update then advances frames by wall-clock time and re-uploads only
 * when a frame changed or none has uploaded yet. New instances and copies clip alpha at 0.8.
 */
package com.ixnevan.pilotmarkinglib.rendering

import android.content.Context

import app.redwarp.gif.decoder.Gif

import com.ixnevan.libs.sceneview.rendering.TextureRenderableModel
import com.ixnevan.libs.sceneview.rendering.TextureRenderer

/**
 * This class assumes that the GIF does not change; it only updates the RenderableTexture with the
 * desired frame
 */
class GifRenderer : TextureRenderer {
    private var gifDecoder: Gif? = null
    private var pixels = IntArray(0)
    private var startFrameTime: Long = 0
    private var firstFrameRendered = false

    constructor(context: Context) : super(context) {
        clipAlpha(true, 0.8f)
    }

    private constructor(other: GifRenderer) : super(other) {
        clipAlpha(true, 0.8f)
    }

    fun makeCopy() = GifRenderer(this)

    fun update() {
        // Retries the upload until a frame decodes successfully, even for a still GIF that never
        // advances.
        if(advanceGifFrame() || !firstFrameRendered) {
            updateRenderedTexture()
        }
    }

    fun setGif(gif: Gif, renderableModel: TextureRenderableModel) {
        gifDecoder = gif
        startFrameTime = System.currentTimeMillis()

        useRenderableModel(renderableModel)

        // One ARGB int per pixel, reused for every frame.
        pixels = IntArray(gif.dimension.width * gif.dimension.height)
        updateRenderedTexture()
    }

    private fun advanceGifFrame(): Boolean {
        val gif = gifDecoder

        if (gif == null || !gif.isAnimated) return false

        var elapsed = System.currentTimeMillis() - startFrameTime
        var advanced = false
        // After a gap over 10 s, timing restarts from now instead of catching up through many
        // frames.
        if (elapsed > 10000) {
            elapsed = 0
        }
        var delay = gif.currentDelay
        // Example: 250 ms elapsed with 100 ms delays advances two frames and carries 50 ms into
        // the next.
        while (elapsed >= delay) {
            elapsed -= delay
            gif.advance()
            advanced = true

            if (delay == 0L) { // safety net in case gif.getCurrentDelay() returns 0
                break
            }
            delay = gif.currentDelay
        }

        // It's important to always substract elapsed time here
        startFrameTime = System.currentTimeMillis() - elapsed
        return advanced
    }

    private fun updateRenderedTexture() {
        val gif = gifDecoder
        if (gif != null) {
            val result = gif.getCurrentFrame(pixels)

            if (result.isSuccess) {
                updateTexture(pixels, gif.dimension.width, gif.dimension.height)
                firstFrameRendered = true
            }
        }
    }
}
