package com.ixnevan.pilotmarkinglib.marking

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.opengl.GLES20
import android.opengl.GLES20.glBindTexture
import android.opengl.GLES20.glDeleteTextures
import android.opengl.GLES20.glGenTextures
import android.opengl.GLES20.glGenerateMipmap
import android.opengl.GLES20.glReadPixels
import android.opengl.GLES20.glTexParameteri
import android.opengl.GLES20.glViewport
import android.opengl.GLUtils
import android.util.Size
import android.view.Surface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnevan.libs.livedata.Event
import com.ixnevan.libs.sceneview.ISceneDirector
import com.ixnevan.libs.sceneview.noar.CameraXHandler
import com.ixnevan.libs.sceneview.opengl.FrameBuffer
import com.ixnevan.libs.sceneview.opengl.GLError
import com.ixnevan.libs.sceneview.rendering.QuadRendererTexture2D
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.pilotmarkinglib.helper.BitmapResourcesCache
import com.ixnevan.pilotmarkinglib.helper.FPSMeter
import com.ixnevan.pilotmarkinglib.rendering.ObjectRenderer
import java.lang.System.currentTimeMillis
import java.nio.IntBuffer

abstract class SceneDirectorPilot(
  context: Context,
  bitmapResourcesCache: BitmapResourcesCache,
  val recordingOverlay: IRecordingOverlay?
) : ISceneDirector {

    // Time at start used to compute the session time.
    private val timeAtStart: Long = currentTimeMillis()
    private var diffuseTextureId = 0

    /**
     * FPS counter.
     */
    private val renderedFps = FPSMeter()

    /**
     * Holds the current size of the scene even when there is no framebuffer allocated.
     */
    private var sceneSize: Size = Size(0, 0)

    /**
     * Used to render the 3D scene onto the 2D framebuffer.
     */
    private var sceneFramebuffer: FrameBuffer? = null

    /**
     * Renders the framebuffer to the screen.
     */
    private val sceneToDisplayRenderer = QuadRendererTexture2D()

    /**
     * Grabbing the scene into a framebuffer off-screen for later processing.
     */
    private var grabbingController: ISceneGrabbingController? = null
    private val grabbingRenderer = QuadRendererTexture2D()
    private var grabbedSceneFramebuffer: FrameBuffer? = null
    private var grabbedPixelsBuffer: IntBuffer? = null
    private val whiteDiffuseTexture: Bitmap = bitmapResourcesCache.open(context, WHITE_DIFFUSE_TEXTURE)
    private var onDiffuseTextureUploadedCallback: ((texId: Int) -> Unit)? = null

    fun setOnDiffuseTextureUploaded(callback: (texId: Int) -> Unit) {
        onDiffuseTextureUploadedCallback = callback
    }

    fun enableSceneGrabbing(controller: ISceneGrabbingController?) {
        grabbingController = controller
    }

    abstract val isDepthApiSupported: LiveData<Boolean>

    val onARCoreFatalExceptionThrown: LiveData<Event<String>>
        get() = _onARCoreFatalExceptionThrown
    protected val _onARCoreFatalExceptionThrown = MutableLiveData<Event<String>>()

    fun shouldUseSplinesForDrawings(): Boolean {
        return renderedFps.getFPS() >= MIN_FPS_TO_USE_SPLINES
    }

    // JavaDoc inherits comment.
    override fun initializeOpenGlData(context: Context) {
        // Creates a diffuse texture for models.
        val textureIds = IntArray(1)
        glGenTextures(1, textureIds, 0)
        diffuseTextureId = textureIds[0]

        glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0])
        glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR_MIPMAP_LINEAR
        )
        glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )
        GLUtils.texImage2D(
            GLES20.GL_TEXTURE_2D,  /* level */0,
            whiteDiffuseTexture,  /* border */0
        )
        glGenerateMipmap(GLES20.GL_TEXTURE_2D)
        glBindTexture(GLES20.GL_TEXTURE_2D,  /* texture */0)
        GLError.check(TAG, "Texture loading")

        onDiffuseTextureUploadedCallback?.invoke(diffuseTextureId)

        // Applies default diffuse texture on all the objects which have a renderer.
        getRootNode().callOnHierarchyAll { node: Node ->
            val renderer = node.getRenderer()

            if (renderer != null) {
                if (renderer is ObjectRenderer) {
                    renderer.diffuseTextureId = diffuseTextureId
                }
            }
        }

        recordingOverlay?.initializeOpenGlData(context)
        sceneToDisplayRenderer.initializeOpenGlData(context)
        grabbingRenderer.initializeOpenGlData(context)
    }

    // JavaDoc inherits comment.
    override fun deleteOpenGlData() {
        // Delete default diffuse texture.
        val textures = intArrayOf(diffuseTextureId)
        glDeleteTextures(textures.size, textures, 0)
        diffuseTextureId = 0

        sceneFramebuffer?.delete()
        sceneFramebuffer = null

        grabbedSceneFramebuffer?.delete()
        grabbedSceneFramebuffer = null

        recordingOverlay?.deleteOpenGlData()
        sceneToDisplayRenderer.deleteOpenGlData()
        grabbingRenderer.deleteOpenGlData()
    }

    // JavaDoc inherits comment.
    override fun onSceneSizeChanged(sceneWidth: Int, sceneHeight: Int) {
        sceneSize = Size(sceneWidth, sceneHeight)
    }

    override fun update() {
        recordingOverlay?.update()
    }

    override fun startRender() {
        ensureSceneFramebufferIsInitialized()

        sceneFramebuffer?.bind()
    }

    override fun endRender() {
        renderedFps.tick()

        // Render 3D scene using sceneToDisplayRenderer to the screen.
        val sceneFramebuffer = sceneFramebuffer ?: return
        sceneFramebuffer.unbind()

        grabSceneIfNeeded()

        sceneToDisplayRenderer.render()
    }

    override fun onMirroredToSurface(
        surface: Surface, surfaceSize: Size, mirroredArea: Pair<Point, Size>
    ) {
        recordingOverlay?.render(surface, surfaceSize, mirroredArea)
    }

    /**
     * Creates a new framebuffer if the current one is out of date in contrast to scene size.
     */
    private fun ensureSceneFramebufferIsInitialized() {
        if (sceneSize.width == 0 || sceneSize.height == 0) {
            return
        }

        val existingFramebuffer = sceneFramebuffer

        if (existingFramebuffer == null || existingFramebuffer.width != sceneSize.width
            || existingFramebuffer.height != sceneSize.height
        ) {
            sceneFramebuffer?.delete()

            sceneFramebuffer = FrameBuffer(sceneSize.width, sceneSize.height)
            sceneFramebuffer?.initialize()

            val sceneFramebufferTextureId = sceneFramebuffer?.textureId

            sceneToDisplayRenderer.useTexture(sceneFramebufferTextureId!!)

            // The new texture is bound to the framebuffer.
            grabbingRenderer.useTexture(sceneFramebufferTextureId)
        }
    }

    /**
     * Renders the scene into a framebuffer if [controller][grabbingController] requests it.
     */
    private fun grabSceneIfNeeded() {
        val reqParams = grabbingController?.grabParameters

        if (reqParams?.doNextGrab == true) {
            val requestedFramebufferSize = Size(
                reqParams.width,
                reqParams.height
            )

            val existingFramebuffer = grabbedSceneFramebuffer

            if (existingFramebuffer == null || existingFramebuffer.width != requestedFramebufferSize.width || existingFramebuffer.height != requestedFramebufferSize.height) {
                grabbedSceneFramebuffer?.delete()

                grabbedSceneFramebuffer = FrameBuffer(
                    requestedFramebufferSize.width,
                    requestedFramebufferSize.height
                )
                grabbedSceneFramebuffer?.initialize()

                grabbedPixelsBuffer = IntBuffer.allocate(
                    requestedFramebufferSize.width
                        * requestedFramebufferSize.height
                )
            }

            val grabFramebuffer = grabbedSceneFramebuffer ?: return

            grabFramebuffer.bind()
            glViewport(0, 0, grabFramebuffer.width, grabFramebuffer.height)

            // Render the 3D scene onto the framebuffer.
            grabbingRenderer.render()

            // Copy pixels and hand them to the grabbing controller.
            grabbedPixelsBuffer?.rewind()
            glReadPixels(
                0, 0, grabFramebuffer.width, grabFramebuffer.height, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, grabbedPixelsBuffer!!
            )
            grabFramebuffer.unbind()
            grabbingController?.onSceneGrabbed(grabbedPixelsBuffer!!, grabFramebuffer.width, grabFramebuffer.height)

            // Restore old viewport.
            glViewport(0, 0, sceneFramebuffer!!.width, sceneFramebuffer!!.height)
        }
    }

    /**
     * @return detailed session time information as a string.
     */
    val sessionTime: String
        get() {
            val millis = currentTimeMillis() - timeAtStart

            val seconds = millis / 1000
            val hours = seconds / (60 * 60)
            val minutes = seconds % (60 * 60) / 60
            val secs = seconds % 60

            return "%d:%02d:%02d".format(hours, minutes, secs)
        }

    /**
     * @return the measured rendered frames per second.
     */
    val renderedFPS: Float
        get() = renderedFps.getFPS()

    /**
     * Get additional stats information.
     *
     * @return additional stats info.
     */
    open val additionalStatsInfo: String
        get() = ""

    /**
     * Sets whether the camera keeps updating.
     */
    abstract fun setCameraUpdate(cameraUpdating: Boolean): Boolean

    /**
     * Toggles the depth map to be shown or not on the 3D view.
     */
    abstract fun toggleDepthMap()

    abstract fun setNoARCameraHandler(cameraHandler: CameraXHandler)

    abstract val camera: ISceneCamera

    abstract val isArCoreSupported: Boolean

    /**
     * Controller that enables the ability to retrieve the processed scene grab.
     */
    interface ISceneGrabbingController {
        /**
         * Get the grab parameters for the next frame.
         */
        val grabParameters: NextGrabParameters?

        /**
         * Called when a scene has been grabbed.
         *
         * @param pixels
         * Contains the RGBA buffer of the scene.
         * @param width
         * The width of the grabbed frame.
         * @param height
         * The height of the grabbed frame.
         */
        fun onSceneGrabbed(pixels: IntBuffer, width: Int, height: Int)
    }

    /**
     * Static values.
     */
    companion object {
        private const val TAG = "SceneDirectorPilot"

        private const val WHITE_DIFFUSE_TEXTURE = "models/white_diffuse_texture.png"

        /**
         * Used as minimum FPS threshold for using splines for creating surface drawings.
         *
         * Below this measured frames per second value, drawings are created without splines.
         */
        private const val MIN_FPS_TO_USE_SPLINES = 18.0f
    }

    init {
        // The drawing texture uses the full texture.
        grabbingRenderer.setQuadCoords(
            floatArrayOf( // Vertex coords.
                -1.0f,
                -1.0f,
                1.0f,
                -1.0f,
                1.0f,
                1.0f,
                -1.0f,
                1.0f
            ),
            floatArrayOf( // Texture coords.
                0.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                0.0f,
                0.0f,
                0.0f
            )
        )
    }
}
