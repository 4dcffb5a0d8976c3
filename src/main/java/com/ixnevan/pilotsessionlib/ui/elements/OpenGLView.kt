package com.ixnevan.pilotsessionlib.ui.elements

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.SurfaceHolder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * A GLSurfaceView that hands its surface's life (created, size changed, draw, destroyed) to an
 * [IOpenGLViewRenderer].
 */
class OpenGLView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GLSurfaceView(context, attrs) {

    interface IOpenGLViewRenderer {
        fun viewportCreated()
        fun viewportSizeChanged(width: Int, height: Int)
        fun viewportRender()
        fun viewportDestroyed()
    }

    private var viewRenderer: IOpenGLViewRenderer? = null

    fun init(renderer: IOpenGLViewRenderer) {
        viewRenderer = renderer
        setEGLContextClientVersion(2)
        setRenderer(object : Renderer {
            override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) = renderer.viewportCreated()
            override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) =
                renderer.viewportSizeChanged(width, height)
            override fun onDrawFrame(gl: GL10?) = renderer.viewportRender()
        })
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        queueEvent { viewRenderer?.viewportDestroyed() }
        super.surfaceDestroyed(holder)
    }
}
