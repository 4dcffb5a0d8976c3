/*
 * Holds one EGL window surface together with the display and context it was made for, binding it
 * as the current draw target and presenting its frames. makeCurrent binds it for both drawing and
 * reading, and makeCurrentReadFrom takes the read surface from another wrapper. destroy releases
 * only the surface and clears every reference; the context itself stays with its creator.
 */
package com.ixnevan.libs.sceneview.egl

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

/**
 * Wraps an EGLSurface to mark it as the rendering target and clean up when done.
 */
class EglSurfaceWrapper internal constructor(
    egl10: EGL10,
    eglDisplay: EGLDisplay,
    eglContext: EGLContext,
    eglSurface: EGLSurface
) {
    private var egl: EGL10? = egl10
    private var display: EGLDisplay? = eglDisplay
    private var context: EGLContext? = eglContext
    private var surface: EGLSurface? = eglSurface

    /**
     * Throws on the null assertion once destroy has run, unlike makeCurrentReadFrom, which returns
     * false.
     */
    fun makeCurrent(): Boolean {
        return makeCurrent(surface!!, surface!!)
    }

    fun makeCurrentReadFrom(readSurfaceWrapper: EglSurfaceWrapper): Boolean {
        val readSurface = readSurfaceWrapper.surface
        return if (surface == null || readSurface == null) {
            false
        } else {
            makeCurrent(surface!!, readSurface)
        }
    }

    fun destroy() {
        if (surface != null && display != null && egl != null) {
            egl!!.eglDestroySurface(display, surface)
        }

        surface = null
        context = null
        display = null
        egl = null
    }

    /**
     * Exists to check whether the underlying EGLSurface was successfully created.
     */
    fun readyToRender(): Boolean {
        // Turns false after destroy, so callers can check this before makeCurrent or swapBuffers.
        return surface != null
    }

    /**
     * Presents the drawn frame. It needs a surface that has not been destroyed.
     */
    fun swapBuffers() {
        egl!!.eglSwapBuffers(display!!, surface!!)
        EglHelper.checkEglError("eglSwapBuffers", egl!!)
    }

    private fun makeCurrent(drawSurface: EGLSurface, readSurface: EGLSurface): Boolean {
        // The returned value is passed back as is, after any pending errors have been logged.
        val result = egl!!.eglMakeCurrent(display, drawSurface, readSurface, context)

        EglHelper.checkEglError("eglMakeCurrent", egl!!)

        return result
    }
}
