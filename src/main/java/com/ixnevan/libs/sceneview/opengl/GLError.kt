/*
 * Drains the GL error queue after a group of calls and turns what it finds into an exception.
 * check() logs every pending error, then throws for the last one it read, using throwGlException()
 * to pick a subclass per error code. Separate exception classes let callers catch one kind of GL
 * failure, such as out of memory, apart from the rest.
 */
package com.ixnevan.libs.sceneview.opengl

import android.opengl.GLES20.*
import android.util.Log

object GLError {
    fun check(tag: String?, label: String) {
        var lastError = GL_NO_ERROR
        // Holds the name that matches lastError, so the thrown message agrees with the last logged
        // line.
        var errorName = ""

        // Each glGetError call clears one flag, so looping until GL_NO_ERROR keeps old errors from
        // surfacing at a later check. With two pending errors, both are logged and the exception
        // is built from whichever came out second.
        var error = glGetError()
        while (error != GL_NO_ERROR) {
            lastError = error
            errorName = getErrorName(error)
            Log.e(tag, "$label: glError $error $errorName")
            error = glGetError()
        }
        if (lastError != GL_NO_ERROR) {
            throwGlException(lastError, "$label: glError $lastError $errorName")
        }
    }

    /**
     * Always throws despite returning Unit; codes not in the list become a plain RuntimeException.
     */
    fun throwGlException(glError: Int, message: String) {
        throw when (glError) {
            GL_INVALID_ENUM -> GLInvalidEnumException(message)
            GL_INVALID_VALUE -> GLInvalidValueException(message)
            GL_INVALID_OPERATION -> GLInvalidOperationException(message)
            GL_INVALID_FRAMEBUFFER_OPERATION -> GlInvalidFramebufferOperationException(message)
            GL_OUT_OF_MEMORY -> GLOutOfMemoryException(message)
            else -> RuntimeException(message)
        }
    }

    /**
     * Unknown codes give an empty name, so the log line ends with just the number.
     */
    private fun getErrorName(error: Int): String {
        return when (error) {
            GL_INVALID_ENUM -> "GL_INVALID_ENUM"
            GL_INVALID_VALUE -> "GL_INVALID_VALUE"
            GL_INVALID_OPERATION -> "GL_INVALID_OPERATION"
            GL_INVALID_FRAMEBUFFER_OPERATION -> "GL_INVALID_FRAMEBUFFER_OPERATION"
            GL_OUT_OF_MEMORY -> "GL_OUT_OF_MEMORY"
            else -> ""
        }
    }

    class GLInvalidEnumException(message: String) : RuntimeException(message)
    class GLInvalidValueException(message: String) : RuntimeException(message)
    class GLInvalidOperationException(message: String) : RuntimeException(message)
    class GlInvalidFramebufferOperationException(message: String) : RuntimeException(message)
    class GLOutOfMemoryException(message: String) : RuntimeException(message)
}
