/*
 * Draws the live CameraX preview as a full-screen OpenGL quad and serves as the preview's surface
 * provider. CameraX writes frames into a Surface that wraps a SurfaceTexture backed by the
 * renderer's external texture. A frame-available flag marks each new frame, update latches the
 * newest one, and startRender draws it. Texture coordinates are recomputed whenever the camera
 * resolution, scene size or display rotation changes. The expected order is setCameraHandler, then
 * initializeOpenGlData on the GL thread, then onSceneSizeChanged. acquireCameraTextureBuffer
 * renders the same quad into an offscreen framebuffer and reads it back as RGBA bytes.
 */
package com.ixnevan.libs.sceneview.noar

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.util.Size
import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import com.ixnevan.libs.sceneview.ISceneDirector
import com.ixnevan.libs.sceneview.helper.CameraSensorHelper
import com.ixnevan.libs.sceneview.helper.DisplayRotationHelper
import com.ixnevan.libs.sceneview.helper.FPSLimiter
import com.ixnevan.libs.sceneview.helper.LoggingWrapper
import com.ixnevan.libs.sceneview.opengl.FrameBuffer
import com.ixnevan.libs.sceneview.opengl.GLError
import com.ixnevan.libs.sceneview.opengl.TextureBuffer
import com.ixnevan.libs.sceneview.rendering.QuadRendererTextureExternalOES
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.scene.Scene
import java.nio.ByteBuffer
import kotlin.Pair

/**
 * SceneDirectorCameraX implements ISceneDirector.
 */
internal class SceneDirectorCameraX(
    targetFps: Float,
    private val stillSceneCamera: StillSceneCamera = StillSceneCamera()
) : ISceneDirector, Preview.SurfaceProvider {

    companion object {
        private const val TAG = "SceneDirectorCameraX"
    }

    /**
     * Must be set before initializeOpenGlData, because that is where this director registers
     * itself as the surface provider; it also supplies the executor and camera info used later.
     */
    private var cameraHandler: CameraXHandler? = null

    /**
     * Helper object to get display rotations.
     */
    private var displayRotationHelper: DisplayRotationHelper? = null

    /**
     * Helper object to fix risks of some cameras
     * delivering images upside and mirrored.
     */
    private var cameraSensorHelper: CameraSensorHelper? = null

    /**
     * Coordinates of a quad over the whole field of view.
     * We need them to draw our camera image onto.
     */
    private val quadVertexCoords = floatArrayOf(-1f, -1f, +1f, -1f, +1f, +1f, -1f, +1f)

    /**
     * Renderer to render the current camera image
     * from a surface texture onto the screen.
     */
    private val cameraImageRenderer = QuadRendererTextureExternalOES()

    /**
     * Wraps cameraSurfaceTexture; both are created in initializeOpenGlData and set to null in
     * deleteOpenGlData.
     */
    private var cameraSurface: Surface? = null

    private var cameraSurfaceTexture: SurfaceTexture? = null

    /**
     * Set by the SurfaceTexture listener for each new frame and cleared when update latches it, so
     * several frames arriving between updates cause only one latch.
     */
    @Volatile
    private var cameraFrameAvailable = false

    private val rootNode = Node()

    private val fpsLimiter = FPSLimiter(targetFps)

    /** Screen size in pixels */
    private var sceneSize = Size(0, 0)
    /** Camera image size in pixels */
    private var cameraTextureSize = Size(0, 0)

    /**
     * acquireCameraTextureBuffer checks this and returns an empty buffer while paused.
     */
    private var resumed: Boolean = false

    /**
     * Gives the root node a scene so that hitTest has something to query.
     */
    init {
        rootNode.setSceneRecursively(Scene())
    }

    override fun initializeOpenGlData(context: Context) {
        cameraImageRenderer.initializeOpenGlData(context)

        cameraSensorHelper = CameraSensorHelper(context)

        // Helper that provides event notifications on display orientation and size changes.
        // This is used to update camera image coordinates.
        displayRotationHelper = DisplayRotationHelper(context)
        // A rotation change alters the sensor-to-display angle, so the quad's texture coordinates
        // are rebuilt for the current scene size.
        displayRotationHelper?.
        registerOnDisplayChanged {
            LoggingWrapper.Log(TAG, "orientation changed")
            updateCameraImageCoords(sceneSize)
        }

        // The renderer's external texture; the SurfaceTexture streams camera images into it, so
        // the renderer draws whatever image was last latched.
        val textureId = cameraImageRenderer.textureId

        // Create new surfaceTexture, that acts as bridge between opengl an the CameraX target surface
        cameraSurfaceTexture = SurfaceTexture(textureId)
        cameraSurface = Surface(this.cameraSurfaceTexture)

        // The flag is only read and cleared in update, on the render loop.
        cameraSurfaceTexture?.setOnFrameAvailableListener { cameraFrameAvailable = true }

        // Registering only now ensures the SurfaceTexture and Surface exist before CameraX can
        // request a surface.
        cameraHandler?.setSurfaceProvider(this)

    }

    override fun deleteOpenGlData() {
        cameraImageRenderer.deleteOpenGlData()
        // Once these are null, onSurfaceRequested provides nothing until initializeOpenGlData runs
        // again.
        cameraSurface = null
        cameraSurfaceTexture?.setOnFrameAvailableListener(null)
        cameraSurfaceTexture = null
        displayRotationHelper?.registerOnDisplayChanged(null)
    }

    /**
     * For example, a 1080x2340 scene resets the GL viewport, the still camera's projection aspect
     * and the quad's texture coordinates.
     */
    override fun onSceneSizeChanged(sceneWidth: Int, sceneHeight: Int) {
        sceneSize = Size(sceneWidth, sceneHeight)
        GLES20.glViewport(0, 0, sceneWidth, sceneHeight)
        displayRotationHelper?.onSurfaceChanged(sceneWidth, sceneHeight)
        stillSceneCamera.onViewportSizeChanged(sceneWidth, sceneHeight)
        updateCameraImageCoords(sceneSize)
    }

    override fun onResume(context: Context) {
        resumed = true
        displayRotationHelper?.onResume()
    }

    override fun onPause() {
        resumed = false
        // Drops any pending frame signal, so update does not latch an image while paused.
        cameraFrameAvailable = false
        displayRotationHelper?.onPause()
    }

    /**
     * The frame proceeds only when the FPS limiter allows it.
     */
    override fun beginFrame(): Boolean {
        return fpsLimiter.canDoFrame()
    }

    override fun update() {

        // updateTexImage must run on the GL thread with the context current; it copies the newest
        // camera image into the external texture.
        if (cameraFrameAvailable) {
            cameraFrameAvailable = false
            cameraSurfaceTexture?.updateTexImage()
        }
    }

    /**
     * Only the camera quad is drawn here; nodes under the root are not rendered by this director.
     */
    override fun startRender() {
        clearViewport()

        cameraImageRenderer.render()
    }

    override fun endRender() {}

    override fun getRootNode(): Node {
        return rootNode
    }

    /**
     * Casts a ray from the still camera through the screen point; returns null when nothing is
     * hit.
     */
    override fun hitTest(screenX: Float, screenY: Float): Node? {
        val ray = stillSceneCamera.screenPointToRay(screenX, screenY)

        return rootNode.scene?.hitTest(ray)?.node
    }

    /**
     * Mirroring to another surface is not supported here; the call is ignored.
     */
    override fun onMirroredToSurface(
        surface: Surface,
        surfaceSize: Size,
        mirroredArea: Pair<android.graphics.Point, Size>
    ) {
    }

    override fun onViewSizeChanged(viewWidth: Int, viewHeight: Int) { /* Not needed with CameraX */ }

    /**
     * CameraX calls this with the resolution it picked, for example 1920x1080. The SurfaceTexture
     * buffer is sized to match, and the coordinates are rebuilt for that image size.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {

        val resolution = request.resolution
        LoggingWrapper.Log(TAG, "Camera surface resolution is $resolution")
        cameraTextureSize = resolution
        cameraSurfaceTexture?.setDefaultBufferSize(resolution.width, resolution.height)

        updateCameraImageCoords(sceneSize)

        // Local copies let the result callback keep these exact objects even if the fields are
        // cleared later.
        val cameraSurface = cameraSurface
        val cameraSurfaceTexture = cameraSurfaceTexture
        val executor = cameraHandler?.getSurfaceProviderExecutor()

        // If the surface or executor is missing, the request is left unanswered and no frames
        // arrive.
        if (cameraSurface != null && executor != null) {

            request.provideSurface(cameraSurface, executor) { result ->

                if (result.resultCode == SurfaceRequest.Result.RESULT_SURFACE_USED_SUCCESSFULLY) {
                    cameraSurface.release()
                    cameraSurfaceTexture?.release()
                    if (this.cameraSurface === cameraSurface) {
                        this.cameraSurface = null
                        this.cameraSurfaceTexture = null
                    }
                } else {
                    LoggingWrapper.LogError(TAG, "Error CameraX provideSurface() returned ${result.resultCode}")
                }
            }
        }
    }

    fun setCameraHandler(cameraHandler: CameraXHandler) {
        this.cameraHandler = cameraHandler
    }

    /**
     * Mid-grey clear colour, visible wherever the camera quad has not yet drawn an image.
     */
    fun clearViewport() {
        GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
    }

    fun getCamera(): StillSceneCamera {
        return stillSceneCamera
    }

    /**
     * create a texture buffer that holds the texture with the current camera frame
     * this has to be called on the OpenGL thread.
     *
     * @return the texture buffer
     */
    fun acquireCameraTextureBuffer(): TextureBuffer {

        // This function can only work once the camera texture size is known and we are resumed.
        if (cameraTextureSize.width == 0 || cameraTextureSize.height == 0 || !resumed) {
            // The size stays 0x0 until the first surface request, so callers get an empty buffer
            // until then and while paused.
            return TextureBuffer.createEmptyBuffer()
        }

        // The camera size after CameraSensorHelper's correction for sensor rotation, so the
        // read-back image follows that orientation.
        val frameSize = getCorrectedCameraSize()
        // NOTE: The FrameBuffer uses the corrected camera size, not the screen size.
        val frameBuffer = FrameBuffer(frameSize.width, frameSize.height)
        frameBuffer.initialize()
        frameBuffer.bind()
        GLES20.glViewport(0, 0, frameSize.width, frameSize.height)
        // Coordinates are computed for the framebuffer's own size rather than the screen's, so the
        // quad is mapped to the captured frame.
        updateCameraImageCoords(Size(frameBuffer.width, frameBuffer.height))
        clearViewport()
        GLES20.glEnable(GLES20.GL_CULL_FACE)
        cameraImageRenderer.render()
        GLError.check(TAG, "acquireCameraTextureBuffer after rendering onto the frameBuffer")

        // Four bytes per RGBA pixel; a 1080x1920 frame needs 8,294,400 bytes.
        val pixelBuffer = ByteBuffer.allocateDirect(frameSize.width*frameSize.height*4)
        // Reads from the framebuffer that is currently bound, so this must happen before unbind.
        GLES20.glReadPixels(0, 0, frameSize.width, frameSize.height,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer)
        frameBuffer.unbind()
        frameBuffer.delete()
        GLError.check(TAG, "acquireCameraTextureBuffer after reading pixels from the currently bound FrameBuffer")
        // Restores the screen viewport and coordinates that this method overrode, so the next
        // on-screen render is correct.
        GLES20.glViewport(0, 0, sceneSize.width, sceneSize.height)
        updateCameraImageCoords(sceneSize)
        GLError.check(TAG, "acquireCameraTextureBuffer after restoring the previous viewport size")
        // Wraps the pixels read back from the offscreen framebuffer in a TextureBuffer.
        return TextureBuffer(GLES20.GL_RGBA, frameSize.width, frameSize.height,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer)
    }

    /**
     * Updates the coordinates of camera render quad
     * by interpolating between viewport dimensions (e.g. screen size)
     * and camera image dimensions
     * while taking into account display rotation.
     * In addition we might mirror.
     */
    private fun updateCameraImageCoords(sceneSize: Size)
    {
        // Before the camera is bound or GL data exists, the coordinates are left unchanged;
        // onSurfaceRequested and size or rotation changes call this again later.
        val cameraSensorHelper = this.cameraSensorHelper
        val cameraInfo = cameraHandler?.getCameraInfo()
        val displayRotation = displayRotationHelper?.displayRotation
        if (cameraSensorHelper != null && cameraInfo != null && displayRotation != null) {
            // Sensor rotation relative to the current display rotation, which drives both the size
            // correction and the coordinate rotation.
            val sensorRotation = cameraInfo.getSensorRotationDegrees(displayRotation)
            val correctedCameraTextureSize = cameraSensorHelper
                .getCorrectedSize(sensorRotation, Size(cameraTextureSize.width, cameraTextureSize.height))
            val rotatedFrameWidth = correctedCameraTextureSize.first.width.toFloat()
            val rotatedFrameHeight = correctedCameraTextureSize.first.height.toFloat()
            // The second value of the pair says whether width and height were swapped (a 90 or 270 degree rotation).
            val cameraIsRotated = correctedCameraTextureSize.second
            val rotatedTextureCoordinatesForViewport = cameraSensorHelper.getRotatedCameraTextureCoordinatesForViewport(
                rotatedFrameWidth, rotatedFrameHeight, sceneSize.width.toFloat(), sceneSize.height.toFloat(), sensorRotation, cameraIsRotated)
            cameraImageRenderer.setQuadCoords(quadVertexCoords, rotatedTextureCoordinatesForViewport)
        }
    }

    /**
     * Returns 0x0 when the display rotation, camera info or sensor helper is not yet available.
     */
    private fun getCorrectedCameraSize(): Size {
        var correctedCameraSize = Size(0, 0)
        val displayRotation = displayRotationHelper?.displayRotation
        val cameraInfo = cameraHandler?.getCameraInfo()
        val cameraSensorHelper = cameraSensorHelper
        if (displayRotation != null && cameraInfo != null && cameraSensorHelper != null) {
            val sensorRotation = cameraInfo.getSensorRotationDegrees(displayRotation)
            correctedCameraSize = cameraSensorHelper
                .getCorrectedSize(sensorRotation, cameraTextureSize).first
        }
        return correctedCameraSize
    }
}
