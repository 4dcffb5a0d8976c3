/*
 * Builds an offscreen render target: an RGB color texture and a 16-bit depth renderbuffer, both
 * width by height, attached to one GL framebuffer object. initialize() creates the texture, then
 * the renderbuffer, then the framebuffer, and that order matters because the last step attaches
 * the ids the first two filled in. Like any GL call, it needs a current GL context on the calling
 * thread. bind() and unbind() keep currentlyBound up to date, and delete() checks that flag before
 * releasing the three GL objects.
 */
package com.ixnevan.libs.sceneview.opengl

import android.opengl.GLES20.*

class FrameBuffer(val width: Int, val height: Int) {
    companion object {
        private const val TAG = "FrameBuffer"
    }

    // Stays 0 until initialize() runs; callers sample this texture to read what was drawn into the
    // framebuffer.
    var textureId: Int = 0
        private set
    private var renderBufferId: Int = 0
    private var frameBufferId: Int = 0
    private var frameBufferComplete = false
    // Tracks only this object's own bind()/unbind() calls; binding another framebuffer directly
    // through GL does not clear it.
    private var currentlyBound = false

    fun initialize() {
        initializeTexture()
        initializeRenderBuffer()
        initializeFrameBuffer()
    }

    // GL silently ignores names of 0, so calling this before initialize() deletes nothing.
    fun delete() {
        if (currentlyBound) {
            throw IllegalStateException("Attempting to delete FrameBuffer while being bound")
        }
        glDeleteTextures(1, intArrayOf(textureId), 0)
        glDeleteRenderbuffers(1, intArrayOf(renderBufferId), 0)
        glDeleteFramebuffers(1, intArrayOf(frameBufferId), 0)
    }

    // Draws issued after this land in the texture and depth buffer instead of the default
    // framebuffer 0 that unbind() restores.
    fun bind() {
        glBindFramebuffer(GL_FRAMEBUFFER, frameBufferId)
        currentlyBound = true
    }

    fun unbind() {
        glBindFramebuffer(GL_FRAMEBUFFER, 0)
        currentlyBound = false
    }

    private fun initializeTexture() {
        val buffer = IntArray(1)
        glGenTextures(1, buffer, 0)
        textureId = buffer[0]
        glBindTexture(GL_TEXTURE_2D, textureId)
        // With GL_LINEAR as the minification filter, no mipmaps are needed for the texture to be
        // complete.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
        // A null pixel pointer allocates the storage without filling it; contents stay undefined
        // until something renders into it.
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGB, width, height, 0, GL_RGB, GL_UNSIGNED_BYTE, null)
        glBindTexture(GL_TEXTURE_2D, 0)
    }

    private fun initializeRenderBuffer() {
        val buffer = IntArray(1)
        glGenRenderbuffers(1, buffer, 0)
        renderBufferId = buffer[0]
        glBindRenderbuffer(GL_RENDERBUFFER, renderBufferId)
        // Gives the framebuffer a depth attachment so depth testing works while rendering
        // offscreen.
        glRenderbufferStorage(GL_RENDERBUFFER, GL_DEPTH_COMPONENT16, width, height)
        glBindRenderbuffer(GL_RENDERBUFFER, 0)
    }

    private fun initializeFrameBuffer() {
        val buffer = IntArray(1)
        glGenFramebuffers(1, buffer, 0)
        frameBufferId = buffer[0]

        // glFramebufferTexture2D and glFramebufferRenderbuffer act on the currently bound
        // framebuffer, so binding must come first.
        bind()
        glFramebufferTexture2D(
            GL_FRAMEBUFFER,
            GL_COLOR_ATTACHMENT0,
            GL_TEXTURE_2D,
            textureId,
            0
        )
        glFramebufferRenderbuffer(
            GL_FRAMEBUFFER,
            GL_DEPTH_ATTACHMENT,
            GL_RENDERBUFFER,
            renderBufferId
        )
        frameBufferComplete = glCheckFramebufferStatus(GL_FRAMEBUFFER) ==
                GL_FRAMEBUFFER_COMPLETE
        GLError.check(TAG, "initialize")
        // Restores the default framebuffer before the incomplete check throws.
        unbind()
        if (!frameBufferComplete) {
            throw IllegalStateException("FrameBuffer is incomplete")
        }
    }
}
