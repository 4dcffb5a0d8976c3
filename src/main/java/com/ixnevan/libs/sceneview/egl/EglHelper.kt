/*
 * Sets up an EGL display, config and context through the EGL10 API and hands out window surfaces
 * bound to that context. The host reports its holder surface lifecycle via holderSurfaceCreated
 * and holderSurfaceDestroyed, and ensureEglContext builds the context only while the holder
 * surface exists. Once setup finishes, the listener is told it may create surfaces through
 * createEglSurface. On holder destruction, the listener is told to drop its surfaces before the
 * context and display are torn down. ConfigChooser picks the EGLConfig, and checkEglError logs
 * pending EGL errors without throwing.
 */
package com.ixnevan.libs.sceneview.egl

import android.opengl.EGL14
import android.opengl.EGLExt
import android.view.Surface
import com.ixnevan.libs.sceneview.helper.LoggingWrapper
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay

/**
 * Helper class to create the EGL-Context.
 */
class EglHelper(private val listener: Listener, supportedOpenGlEsVersion: Int) {
    /**
     * Keeps bits 16 to 30 as the major version, so 0x00030002 masks to 0x00030000 and shifts to 3.
     */
    private val openglEsClientMajorVersion = (supportedOpenGlEsVersion and 0x7fff0000) shr 16

    private var egl: EGL10? = null
    private var eglDisplay: EGLDisplay? = null
    private var eglContext: EGLContext? = null
    private var eglChosenConfig: EGLConfig? = null

    /**
     * Gates ensureEglContext, so no context is built before a holder surface exists.
     */
    private var holderSurfaceCreated = false

    interface Listener {
        fun onReadyToCreateEglSurfaces()
        fun onDestroyEglSurfaces()
    }

    fun holderSurfaceCreated() {
        holderSurfaceCreated = true
    }

    /**
     * The listener runs first so its surfaces can still be released while the display and context
     * are alive.
     */
    fun holderSurfaceDestroyed() {
        holderSurfaceCreated = false
        listener.onDestroyEglSurfaces()
        destroyEglContext()
    }

    /**
     * Repeated calls do nothing once a context exists, so this can be called before every surface
     * request.
     */
    fun ensureEglContext() {
        if (eglContext == null && holderSurfaceCreated) {
            makeContext()
        }
    }

    /**
     * Needs a context from ensureEglContext first, or the non-null assertions throw. Returns null
     * instead of a wrapper when EGL hands back EGL_NO_SURFACE.
     */
    fun createEglSurface(surface: Surface): EglSurfaceWrapper? {
        val eglSurface =
            egl!!.eglCreateWindowSurface(eglDisplay, eglChosenConfig, surface, null)
        checkEglError("eglCreateWindowSurface", egl!!)
        return eglSurface?.takeIf { it != EGL10.EGL_NO_SURFACE }?.let {
            EglSurfaceWrapper(
                egl!!,
                eglDisplay!!,
                eglContext!!,
                it
            )
        }
    }

    /**
     * The null guards let this run twice or before any setup without calling into EGL.
     */
    private fun destroyEglContext() {
        if (eglContext != null && eglDisplay != null && egl != null) {
            egl!!.eglDestroyContext(eglDisplay, eglContext)
        }
        if (eglDisplay != null && egl != null) {
            egl!!.eglTerminate(eglDisplay)
        }
        this.eglContext = null
        this.eglDisplay = null
        this.egl = null
    }

    /**
     * checkEglError only logs, so a failing step does not stop the later steps from running.
     */
    private fun makeContext() {
        val egl10 = EGLContext.getEGL() as EGL10
        checkEglError("Get EGL", egl10)
        val display: EGLDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        checkEglError("eglGetDisplay", egl10)

        val versionArr = IntArray(2)
        // Fills versionArr with the major and minor EGL version, for example 1 and 4 for EGL 1.4.
        egl10.eglInitialize(display, versionArr)
        LoggingWrapper.Log(TAG, "Using EGL version: " + versionArr[0] + "." + versionArr[1])
        checkEglError("eglInitialize", egl10)

        LoggingWrapper.Log(
            TAG,
            "Choosing EGLConfig based on OpenGL ES version $openglEsClientMajorVersion"
        )

        val configChooser = ConfigChooser(openglEsClientMajorVersion)
        eglChosenConfig = configChooser.chooseConfig(egl10, display)
        checkEglError("chooseConfig", egl10)

        val contextAttribs =
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, openglEsClientMajorVersion, EGL14.EGL_NONE)

        val context =
            egl10.eglCreateContext(display, eglChosenConfig, EGL10.EGL_NO_CONTEXT, contextAttribs)
        checkEglError("eglCreateContext", egl10)

        // State is only stored once the whole context setup has gone through
        egl = egl10
        eglDisplay = display
        eglContext = context

        // Called only after the fields are set, so createEglSurface works from inside the
        // callback.
        listener.onReadyToCreateEglSurfaces()
    }

    /**
     * Requests configs renderable with OpenGL ES 2 (or ES 3 when that version is used),
     * a 24-bit depth buffer and no stencil buffer, then picks the first one with
     * 8-bit red, green, blue and alpha channels.
     */
    private class ConfigChooser(openglEsClientMajorVersion: Int) {

        private val expectedRedSize = 8
        private val expectedGreenSize = 8
        private val expectedBlueSize = 8
        private val expectedAlphaSize = 8
        private val minExpectedDepthSize = 16
        private val minExpectedStencilSize = 0

        /**
         * The 4-bit channel sizes are only minimums for eglChooseConfig. The exact 8-bit check
         * happens afterwards in chooseConfig.
         */
        private val configAttributes = intArrayOf(
            EGL10.EGL_RED_SIZE,
            4,
            EGL10.EGL_GREEN_SIZE,
            4,
            EGL10.EGL_BLUE_SIZE,
            4,
            EGL10.EGL_ALPHA_SIZE,
            4,
            EGL10.EGL_RENDERABLE_TYPE,
            if (openglEsClientMajorVersion == 3) EGLExt.EGL_OPENGL_ES3_BIT_KHR else EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_DEPTH_SIZE,
            24,
            EGL14.EGL_STENCIL_SIZE,
            0,
            EGL14.EGL_NONE
        )

        /**
         * Makes two passes: the first call with a null array only counts matches, and the second
         * fills an array of that size. require throws IllegalArgumentException when nothing
         * matches.
         */
        fun chooseConfig(egl: EGL10, display: EGLDisplay?): EGLConfig? {
            val numConfigs = IntArray(1)
            egl.eglChooseConfig(display, configAttributes, null, 0, numConfigs)
            val totalNumConfig = numConfigs[0]
            require(totalNumConfig > 0) { "No configs match configSpec" }
            val configs = arrayOfNulls<EGLConfig>(totalNumConfig)
            egl.eglChooseConfig(display, configAttributes, configs, totalNumConfig, numConfigs)
            return chooseConfig(egl, display, configs)
        }

        /**
         * Logs every config, but returns only the first one with at least 16 depth bits and
         * exactly 8 bits per colour channel, or null. For example, an 8/8/8/0 config is logged
         * without the X mark and skipped.
         */
        fun chooseConfig(
            egl: EGL10, display: EGLDisplay?,
            configs: Array<EGLConfig?>
        ): EGLConfig? {
            var refConfig: EGLConfig? = null
            for (configIdx in configs.indices) {
                val config = configs[configIdx]
                val depthSize = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0)
                val stencilSize =
                    findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0)
                if (depthSize < minExpectedDepthSize || stencilSize < minExpectedStencilSize) {
                    continue
                }
                val r = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0)
                val g = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0)
                val b = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0)
                val a = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0)
                var match = " "
                if (refConfig == null) {
                    if (r == expectedRedSize && g == expectedGreenSize && b == expectedBlueSize && a == expectedAlphaSize) {
                        refConfig = config
                        match = "X"
                    }
                }
                LoggingWrapper.Log(
                    TAG,
                    "CONFIG " + configIdx + " (" + match + "): red: " + r +
                            ", \tgreen: " + g + ", \tblue: " + b + ", \talpha: " + a +
                            ", \tdepth: " + depthSize + ", \tstencil: " + stencilSize
                )
            }
            return refConfig
        }

        /**
         * Falls back to defaultValue when the query fails. With 0 passed in, a failed depth lookup
         * counts as 0 and fails the 16-bit check.
         */
        private fun findConfigAttrib(
            egl: EGL10, display: EGLDisplay?, config: EGLConfig?,
            attribute: Int, defaultValue: Int
        ): Int {
            val value = IntArray(1)
            return if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
                value[0]
            } else defaultValue
        }
    }

    companion object {
        private const val TAG = "EglHelper"

        fun checkEglError(prompt: String, egl: EGL10) {
            var error: Int
            // eglGetError resets the error to EGL_SUCCESS on each call, so the loop drains all
            // pending errors. Error 255 under "eglInitialize" logs as "eglInitialize: EGL error:
            // 0xff".
            while (egl.eglGetError().also { error = it } != EGL10.EGL_SUCCESS) {
                val errorMessage = String.format("%s: EGL error: 0x%x", prompt, error)
                LoggingWrapper.LogError(TAG, errorMessage)
            }

        }

    }
}
