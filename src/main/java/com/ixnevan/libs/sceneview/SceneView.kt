/*
 * Renders a scene with OpenGL ES into a SurfaceView, one frame per Choreographer callback, and can
 * copy each frame to extra "mirror" surfaces. The view passes holder surface lifecycle events to
 * EglHelper, which receives this view as its listener and creates and destroys the EGL surfaces
 * through it. While the view is resumed, each frame makes sure an EGL context exists, lazily
 * resumes the director and initializes renderer GL data, and reports any pending surface size
 * change. It then updates and renders the enabled nodes, blits the result to the mirrors, and
 * swaps buffers. onResume and onPause start and stop the frame loop, and onPause also deletes all
 * GL data. The three boolean flags and surfaceSize are the state that these callbacks share.
 */
package com.ixnevan.libs.sceneview

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.opengl.GLES20
import android.opengl.GLES30
import android.util.AttributeSet
import android.util.Size
import android.view.Choreographer
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.ixnevan.libs.sceneview.egl.EglHelper
import com.ixnevan.libs.sceneview.egl.EglSurfaceWrapper
import com.ixnevan.libs.sceneview.helper.DimensionsHelper
import com.ixnevan.libs.sceneview.helper.DisplaySizeHelper
import com.ixnevan.libs.sceneview.helper.LoggingWrapper
import com.ixnevan.libs.sceneview.opengl.GLError
import com.ixnevan.libs.sceneview.scene.Node

/**
 * A surface view that implements all the necessary interfaces to render a scene through OpenGL ES
 */
@SuppressLint("ViewConstructor")
public class SceneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SurfaceView(context, attrs), SurfaceHolder.Callback, Choreographer.FrameCallback,
    EglHelper.Listener {

    /**
     * Both callbacks run from the frame loop: onRendered after the main surface is swapped, and
     * onRenderBufferSizeChanged on the first rendered frame after surfaceChanged, with the surface
     * size rather than the view size.
     */
    public interface Listener {
        fun onRendered()
        fun onRenderBufferSizeChanged(width: Int, height: Int)
    }

    /**
     * setDesiredResolution maps each value to a fixed size (1920x1080 or 1280x720) that later
     * bounds the holder's buffer size.
     */
    public enum class SupportedResolutions {
        FULL_HD,
        HD
    }

    /**
     * size is the mirror's own buffer size and is the destination size used when letterboxing the
     * blit.
     */
    private class MirrorSurfaceData(val eglSurface: EglSurfaceWrapper, val size: Size)

    private var sceneViewName = ""

    /**
     * Set by surfaceChanged and cleared by checkSurfaceChanged, so that size notifications reach
     * the director from the frame loop rather than from the holder callback.
     */
    private var holderSurfaceHasChanged = false
    /**
     * Stays false until the first frame with a ready surface, and onPause resets it, so GL data is
     * rebuilt after every resume.
     */
    private var directorIsResumed = false
    /**
     * Gates doFrame; while false the frame callback is not re-posted, which ends the render loop.
     */
    private var viewIsResumed = false

    private val eglHelper: EglHelper
    private val supportedGlEsVersion: Int
    private var eglSurface: EglSurfaceWrapper? = null
    /**
     * Keyed by the target Surface, so a repeated start call for the same surface is ignored.
     */
    private val mirrors = mutableMapOf<Surface, MirrorSurfaceData>()

    private var sceneDirector: ISceneDirector? = null
    private var viewListener: Listener? = null

    /**
     * Null means the holder keeps the default buffer size that follows the view size.
     */
    private var desiredResolution: Size? = null

    /**
     * Size of the render buffer as reported by surfaceChanged; it differs from viewSize once
     * setFixedSize has been applied.
     */
    private var surfaceSize: Size = Size(0, 0)
    private var viewSize: Size = Size(0, 0)

    companion object {
        private const val TAG = "SceneView"
        private val RESOLUTION_FULL_HD = Size(1920, 1080)
        private val RESOLUTION_HD = Size(1280, 720)
    }

    init {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // reqGlEsVersion packs the major version in the upper 16 bits and the minor version in the
        // lower 16 bits.
        supportedGlEsVersion = activityManager.deviceConfigurationInfo.reqGlEsVersion
        LoggingWrapper.Log(TAG, "SceneView supported GL ES version: $supportedGlEsVersion")
        eglHelper = EglHelper(this, supportedGlEsVersion)

        // Without this registration the holder events never reach EglHelper and no EGL surface is
        // ever created.
        holder.addCallback(this)

        LoggingWrapper.Log(
            TAG,
            "Device screen resolution is ${DisplaySizeHelper.displaySize(context)}"
        )
    }

    private class FailedToMakeSurfaceCurrentException @JvmOverloads constructor(message: String = "") : RuntimeException(message)

    /**
     * Creates the window surface for the holder and makes it current; a failure throws, with the
     * scene name as the message.
     */
    public override fun onReadyToCreateEglSurfaces() {
        eglSurface = eglHelper.createEglSurface(holder.surface)
        if (eglSurface?.makeCurrent() != true) {
            throw FailedToMakeSurfaceCurrentException(sceneViewName)
        }
    }

    /**
     * Destroys the main surface and every mirror surface, and clears the map so that later
     * startMirroringToSurface calls create new ones.
     */
    public override fun onDestroyEglSurfaces() {
        eglSurface?.destroy()
        eglSurface = null

        mirrors.entries.forEach { (_, value) -> value.eglSurface.destroy() }
        mirrors.clear()
    }

    public override fun surfaceCreated(holder: SurfaceHolder) {
        LoggingWrapper.Log(TAG, "$TAG $sceneViewName received holder surface created")
        eglHelper.holderSurfaceCreated()
    }

    public override fun surfaceDestroyed(holder: SurfaceHolder) {
        LoggingWrapper.Log(TAG, "$TAG $sceneViewName received holder surface destroyed")
        eglHelper.holderSurfaceDestroyed()
    }

    public override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        LoggingWrapper.Log(
            TAG,
            "$TAG $sceneViewName received surface changed to size($w, $h) format($format)"
        )
        // Only records the size; the director hears about it on the next frame that renders.
        surfaceSize = Size(w, h)
        holderSurfaceHasChanged = true
    }

    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        LoggingWrapper.Log(TAG, "$TAG $sceneViewName received view size changed to $w, $h")
        super.onSizeChanged(w, h, oldw, oldh)
        viewSize = Size(w, h)
        sceneDirector?.onViewSizeChanged(w, h)
        // The fixed size is worked out from the view's new width and height, so a resolution set
        // after layout only takes effect on the next size change.
        desiredResolution?.let {
            val currentSize = Size(width, height)
            val newSize = DimensionsHelper.calculateNewSize(currentSize, it)
            holder?.setFixedSize(newSize.width, newSize.height); // This will change the surface size and call surfaceChanged()
        }
    }

    /**
     * The isInitialized check keeps initialization to once per renderer; it is called both at
     * resume and on each update, so nodes added later still get their GL data.
     */
    private fun initializeRendererData(node: Node) {
        node.getRenderer()?.apply {
            if (!isInitialized) {
                initializeData()
            }
        }
    }

    /**
     * If the surface is not ready, nothing is drawn but the callback is still re-posted, so the
     * loop keeps polling until rendering can start.
     */
    public override fun doFrame(frameTimeNanos: Long) {
        if (viewIsResumed) {
            eglHelper.ensureEglContext()

            // Copied to a local value so that the null check holds against the mutable property.
            val localEglSurface = eglSurface;
            if (localEglSurface?.readyToRender() == true) {
                ensureDirectorIsResumed()
                checkSurfaceChanged()
                renderFrame()
            }
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    private fun ensureDirectorIsResumed() {
        // Order matters: director GL data first, then every node's renderer, whether the node is
        // enabled or not, and only then onResume.
        if (!directorIsResumed) {
            sceneDirector?.let { director ->
                director.initializeOpenGlData(context)
                director.getRootNode().callOnHierarchyAll { node ->
                    initializeRendererData(node)
                }

                director.onResume(context)
            }

            directorIsResumed = true
        }
    }

    private fun checkSurfaceChanged() {
        if (holderSurfaceHasChanged) {
            sceneDirector?.onSceneSizeChanged(surfaceSize.width, surfaceSize.height)
            viewListener?.onRenderBufferSizeChanged(surfaceSize.width, surfaceSize.height)
            holderSurfaceHasChanged = false
        }
    }

    /**
     * If EGL surface creation returns null nothing is stored, so the call has no effect; width and
     * height must match the target's buffer because they set the blit destination.
     */
    public fun startMirroringToSurface(surface: Surface, width: Int, height: Int) {
        if (!mirrors.containsKey(surface)) {
            LoggingWrapper.Log(TAG, "$TAG $sceneViewName startMirroringToSurface of size ${width}x$height")
            val eglSurface = eglHelper.createEglSurface(surface)
            val mirrorSurfaceSize = Size(width, height)
            if (eglSurface != null) {
                mirrors[surface] = MirrorSurfaceData(eglSurface, mirrorSurfaceSize)
            }
        }
    }

    /**
     * The EGL surface is destroyed before the entry is removed, so the map never holds an entry
     * whose surface has already been freed.
     */
    public fun stopMirroringToSurface(surface: Surface) {
        mirrors[surface]?.let {
            it.eglSurface.destroy()
            mirrors.remove(surface)
        }
    }

    /**
     * Order per frame: update, render, mirror, then swap the main surface; when beginFrame returns
     * false the whole frame, onRendered included, is skipped.
     */
    private fun renderFrame() {
        sceneDirector?.let { director ->
            if (director.beginFrame()) {
                updateScene(director)

                renderScene(director)

                mirrorToOtherSurfaces()

                eglSurface?.swapBuffers()

                viewListener?.onRendered()
            }
        }
    }

    private fun updateScene(director: ISceneDirector) {
        // Update director.
        director.update()

        // Update scene and nodes.
        director.getRootNode().callOnHierarchyEnabledNodes { node ->
            initializeRendererData(node)
            node.update()
        }
    }

    private fun renderScene(director: ISceneDirector) {
        director.startRender()
        // updateScene has just initialized these same enabled nodes, so an uninitialized renderer
        // here is treated as an error rather than being skipped.
        director.getRootNode().callOnHierarchyEnabledNodes { node ->
            node.getRenderer()?.let { renderer ->
                if (!renderer.isInitialized) {
                    throw RendererNotInitializedException(sceneViewName)
                }
            }
            node.render()
        }
        director.endRender()
    }

    private class RendererNotInitializedException @JvmOverloads constructor(message: String = "") : IllegalStateException(message)

    /**
     * mirrorTo changes the current surface and the viewport, so both are restored to the main
     * surface before its swapBuffers call in renderFrame.
     */
    private fun mirrorToOtherSurfaces() {
        if (mirrors.isNotEmpty()) {
            mirrors.entries.forEach { (surface, mirrorData) -> mirrorTo(surface, mirrorData)}
            eglSurface?.makeCurrent()
            GLES20.glViewport(0, 0, surfaceSize.width, surfaceSize.height)
        }
    }

    private fun mirrorTo(surface: Surface, mirrorData: MirrorSurfaceData) {
        // Draws to the mirror while reading from the main surface, which is what glBlitFramebuffer
        // copies from; the non-null assertion relies on renderFrame only running when the main
        // surface is ready.
        if (mirrorData.eglSurface.makeCurrentReadFrom(eglSurface!!)) {
            GLES20.glViewport(0, 0, mirrorData.size.width, mirrorData.size.height)
            // Scissor testing is turned off so the clear blacks out the whole mirror, including
            // the letterbox bars.
            GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

            GLError.check(TAG, "after glClear")
            // first is the destination offset and second the destination size; for example, offset
            // (x, y) with size (w, h) fills the rectangle from x,y to x+w,y+h, and GL_LINEAR
            // smooths the scaling.
            val letterboxPair = DimensionsHelper.calculateLetterbox(surfaceSize, mirrorData.size)

            // Copy the main surface into the letterboxed area of the mirror surface
            GLES30.glBlitFramebuffer(
                0, 0, surfaceSize.width, surfaceSize.height,
                letterboxPair.first.x, letterboxPair.first.y,
                letterboxPair.first.x + letterboxPair.second.width,
                letterboxPair.first.y + letterboxPair.second.height,
                GLES20.GL_COLOR_BUFFER_BIT, GLES20.GL_LINEAR)
            sceneDirector?.onMirroredToSurface(surface, mirrorData.size, letterboxPair)

            mirrorData.eglSurface.swapBuffers()
            GLError.check(TAG, "after swapBuffers")
        }
    }

    public fun onResume() {
        viewIsResumed = true
        // Removing before posting stops a repeated onResume from queuing two callbacks for the
        // same frame.
        Choreographer.getInstance().removeFrameCallback(this)
        Choreographer.getInstance().postFrameCallback(this)
    }

    public fun onPause() {
        viewIsResumed = false
        directorIsResumed = false
        Choreographer.getInstance().removeFrameCallback(this)

        // Renderers are freed on every node, not only enabled ones, matching the all-node
        // initialization in ensureDirectorIsResumed; director GL data is deleted last.
        sceneDirector?.let { director ->
            director.onPause()
            // Even though we might have a renderer class on a node, its openGl part might not be initialized yet.
            director.getRootNode().callOnHierarchyAll { node ->
                deleteRendererData(node)
            }
            director.deleteOpenGlData()
        }
    }

    private fun deleteRendererData(node: Node) {
        node.getRenderer()?.let { renderer ->
            if (renderer.isInitialized) {
                renderer.deleteData()
            }
        }
    }

    public fun setDirector(director: ISceneDirector, sceneName: String) {
        this.sceneDirector = director
        sceneViewName = sceneName
    }

    public fun setListener(listener: Listener) {
        this.viewListener = listener
    }

    /**
     * Returns the OpenGL ES version supported by the SceneView
     */
    public val supportedOpenGlEsVersion: Int
        get() {
            return supportedGlEsVersion
        }

    /**
     * Sets the desired resolution for the scene view
     * @param res The desired resolution for the scene view
     */
    public fun setDesiredResolution(res: SupportedResolutions) {
        desiredResolution = when (res) {
            SupportedResolutions.FULL_HD -> {
                RESOLUTION_FULL_HD
            }

            SupportedResolutions.HD -> {
                RESOLUTION_HD
            }
        }
    }

    /**
     * Returns the scene X value corresponding to the given view coordinate value.
     * If the scene buffer has the same size as the SceneView it returns the same value
     * @param viewX The view coordinates X axis value to be converted to scene coordinates
     */
    public fun viewToSceneX(viewX: Float): Float {
        return viewToScene(viewX, viewSize.width, surfaceSize.width)
    }

    /**
     * Returns the scene Y value corresponding to the given view coordinate value.
     * If the scene buffer has the same size as the SceneView it returns the same value
     * @param viewY The view coordinates Y axis value to be converted to scene coordinates
     */
    public fun viewToSceneY(viewY: Float): Float {
        return viewToScene(viewY, viewSize.height, surfaceSize.height)
    }

    /**
     * Maps a coordinate proportionally: with a view width of 1080, a surface width of 720 and
     * viewX 540, the ratio is 0.5 and the result is 360. A view size of zero gives a non-finite
     * result.
     */
    private fun viewToScene(value: Float, viewSize: Int, sceneSize: Int): Float {
        val viewToSceneRatio = value / viewSize
        return sceneSize * viewToSceneRatio
    }
}
