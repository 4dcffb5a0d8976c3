/*
 * Loads the native opengltext library when the companion is first touched, and offers a helper
 * that turns on alpha blending for drawn text.
 */
package com.ixnevan.libs.opengltext

import android.opengl.GLES20

class OpenGLText private constructor() {
    companion object {
        init {
            System.loadLibrary("opengltext")
        }

        /**
         * Calling this empty method forces the companion init to run, so call it before
         * constructing a FontEntry.
         */
        fun initialize() {
            // Make sure that the native library is loaded
        }

        fun enableTextBlending() {
            GLES20.glEnable(GLES20.GL_BLEND)
            // Glyph edges mix with the background in proportion to their alpha.
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        }
    }
}
