/*
 * Runs an ARCore session as a scene director: the session is created and configured on the first
 * onResume, and the camera image, depth data, planes and feature points are drawn behind a node
 * scene. Each frame, the caller runs beginFrame, then update, then startRender; update and
 * startRender only work with the frame that beginFrame last stored in lastFrame.
 * initializeOpenGlData must run first, because it creates the camera and rotation helpers.
 * onSceneSizeChanged records sceneSize, which acquireCameraTextureBuffer later uses to restore the
 * viewport after its offscreen pass.
 */
package com.ixnevan.libs.sceneview.ar

import android.content.Context
import android.graphics.Point
import android.opengl.GLES20
import android.os.Build
import android.util.Size
import android.view.Surface
import com.google.ar.core.CameraConfig
import com.google.ar.core.CameraConfigFilter
import com.google.ar.core.Config
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.ixnevan.libs.sceneview.ISceneDirector
import com.ixnevan.libs.sceneview.helper.CameraSensorHelper
import com.ixnevan.libs.sceneview.helper.DisplayRotationHelper
import com.ixnevan.libs.sceneview.helper.LoggingWrapper
import com.ixnevan.libs.sceneview.opengl.FrameBuffer
import com.ixnevan.libs.sceneview.opengl.GLError
import com.ixnevan.libs.sceneview.opengl.TextureBuffer
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.libs.sceneview.scene.Scene
import java.nio.ByteBuffer
import java.util.EnumSet

/**
 * targetFps is the only filter used when choosing a camera config in createSession, so a rate with
 * no matching config leaves the session on its default camera config.
 */
@Suppress("UNUSED")
class SceneDirectorAR(
    val targetFps: CameraConfig.TargetFps,
    private val arCoreCamera: ArCoreSceneCamera = ArCoreSceneCamera()
) : ISceneDirector {
    /**
     * Gets its cameraId and texture size only when createSession finds a matching camera config.
     */
    private val cameraImageRenderer = ArCoreCameraRenderer()
    val arDepthWrapper = ArDepthWrapper()
    private val rootNode = Node() // The root scene graph node.
    private val scene = Scene()
    /**
     * Stays null until onResume, and stays null when the device is not compatible; onResume then
     * tries to create it again on each later resume.
     */
    private var arCoreSession: Session? = null
    /**
     * Null until initializeOpenGlData runs; getCameraToDisplayRotation throws
     * IllegalStateException while it is null, and acquireCameraTextureBuffer then gets a 0 by 0
     * size.
     */
    private var cameraSensorHelper: CameraSensorHelper? = null
    private var depthApiSupported: Boolean = false
    private var displayRotationHelper: DisplayRotationHelper? = null
    /**
     * Replaced only by beginFrame, and only when the frame is new or the display geometry changed.
     */
    var lastFrame: Frame? = null
        private set
    private var onSessionCreationCallback: ((Boolean) -> Unit)? = null

    /**
     * Whether the depth map is rendered in startRender().
     */
    private var renderDepthMap = false
    private var renderPlanesAndFeaturePoints = false
    /**
     * Four RGBA correction values that are refilled on each update and then assigned to the
     * scene's light correction.
     */
    private val sceneColorCorrectionRgba = FloatArray(4)

    private val planesVisualizer = PlanesVisualizer()
    private val pointCloudVisualizer = PointCloudVisualizer()
    /**
     * Stays 0 by 0 until onSceneSizeChanged is called, so before that acquireCameraTextureBuffer
     * restores a zero viewport.
     */
    private var sceneSize = Size(0, 0)
    /**
     * Set by onResume and cleared by onPause; acquireCameraTextureBuffer returns an empty buffer
     * while this is false.
     */
    private var resumed = false
    val camera: ArCoreSceneCamera
        get() = arCoreCamera

    /**
     * A session from arCoreSessionProvider keeps its own config, and only its existing depth mode
     * is checked. A new session gets auto focus, LATEST_CAMERA_IMAGE updates and AUTOMATIC depth,
     * but depth only when the device supports it. In both cases the first camera config that
     * matches targetFps is applied before configure, and the depth result is passed on to
     * arDepthWrapper.
     */
    private fun createSession(context: Context): Session {
        var session = arCoreSessionProvider?.invoke()
        val config: Config
        if (session != null) {
            config = session.config
            val depthMode = session.config.depthMode
            depthApiSupported = canUseDepthApiOnDevice(session, depthMode)
        } else {
            session = Session(context)
            config = Config(session)
            config.focusMode = Config.FocusMode.AUTO
            config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
            val depthMode = Config.DepthMode.AUTOMATIC
            depthApiSupported = canUseDepthApiOnDevice(session, depthMode)
            if (depthApiSupported) {
                config.depthMode = depthMode
            }
        }
        val cameraConfigFilter: CameraConfigFilter =
            CameraConfigFilter(session).apply { setTargetFps(EnumSet.of(targetFps)) }
        val cameraConfigList: List<CameraConfig> =
            session.getSupportedCameraConfigs(cameraConfigFilter)
        // When the list is empty, the renderer receives no camera info and the session's camera
        // config is not changed.
        if (cameraConfigList.isNotEmpty()) {
            val mCameraConfig = cameraConfigList.first()
            cameraImageRenderer.setCameraInfo(
                mCameraConfig.cameraId,
                mCameraConfig.textureSize
            )
            session.cameraConfig = mCameraConfig
            LoggingWrapper.Log(
                TAG,
                "Camera surface resolution is ${mCameraConfig.textureSize}"
            )
        }
        session.configure(config)

        arDepthWrapper.setDepthApiSupported(depthApiSupported)
        return session
    }

    /**
     * Reports true or false to the registered callback; only
     * UnavailableDeviceNotCompatibleException is caught, so any other failure reaches the caller
     * of onResume.
     */
    private fun createArCoreSession(context: Context) = try {
        val session = createSession(context)
        onSessionCreationCallback?.invoke(true)
        session
    } catch (e: UnavailableDeviceNotCompatibleException) {
        onSessionCreationCallback?.invoke(false)
        null
    }

    /**
     * When set before the first onResume, it supplies the session in place of a newly built one.
     */
    var arCoreSessionProvider: (() -> Session)? = null

    init {
        // Attaches the root node and its children to the scene, which hitTest relies on through
        // rootNode.scene.
        rootNode.setSceneRecursively(scene)
    }

    override fun onSceneSizeChanged(sceneWidth: Int, sceneHeight: Int) {
        sceneSize = Size(sceneWidth, sceneHeight)
        GLES20.glViewport(0, 0, sceneWidth, sceneHeight)
        // The rotation helper exists only after initializeOpenGlData, so it misses size changes
        // that arrive earlier.
        displayRotationHelper?.onSurfaceChanged(sceneWidth, sceneHeight)
        arCoreCamera.onViewportSizeChanged(sceneWidth, sceneHeight)
    }

    override fun initializeOpenGlData(context: Context) {
        arDepthWrapper.initializeOpenGlData(context)
        cameraSensorHelper = CameraSensorHelper(context)
        displayRotationHelper = DisplayRotationHelper(context)
        cameraImageRenderer.initializeOpenGlData(context)
        planesVisualizer.initializeOpenGlData(context)
        pointCloudVisualizer.initializeOpenGlData(context)
    }

    override fun deleteOpenGlData() {
        cameraImageRenderer.deleteOpenGlData()
        arDepthWrapper.deleteOpenGlData()
        planesVisualizer.deleteOpenGlData()
        pointCloudVisualizer.deleteOpenGlData()
    }

    override fun onResume(context: Context) {
        resumed = true
        // On creation, the new session is resumed and paused once before the regular resume below.
        if (arCoreSession == null) {
            arCoreSession = createArCoreSession(context)
            arCoreSession?.resume()
            arCoreSession?.pause()
        }
        arCoreSession?.resume()
        displayRotationHelper?.onResume()
    }

    override fun onPause() {
        resumed = false
        arCoreSession?.pause()
        displayRotationHelper?.onPause()
    }

    override fun onMirroredToSurface(
        surface: Surface,
        surfaceSize: Size,
        mirroredArea: Pair<Point, Size>
    ) = Unit

    override fun onViewSizeChanged(viewWidth: Int, viewHeight: Int) = Unit
    override fun endRender() = Unit

    /**
     * Returns false without a session. A frame counts as new when its timestamp differs from
     * lastFrame's, so the first frame always counts, because lastFrame is null. Example: a
     * repeated timestamp with unchanged display geometry returns false and keeps the old
     * lastFrame.
     */
    override fun beginFrame(): Boolean {
        val session = arCoreSession ?: return false
        displayRotationHelper?.updateSessionIfNeeded(session)
        // Hands the renderer's texture to the session before update, so the session can write the
        // camera image into it.
        session.setCameraTextureName(cameraImageRenderer.textureId)

        val frame: Frame = session.update()
        val wasUpdated = !(frame.timestamp == lastFrame?.timestamp) || null == frame
        if (wasUpdated || frame.hasDisplayGeometryChanged()) {
            lastFrame = frame
            return true
        }
        return false
    }

    /**
     * Applies the last frame to the depth data, the camera, the camera image
     * texture coordinates and the scene light correction.
     */
    override fun update() {
        // Does nothing until beginFrame has stored a frame.
        lastFrame?.apply {
            arDepthWrapper.updateDepth(this)
            arCoreCamera.update(this)
            cameraImageRenderer.updateTexCoordsWithFrame(this)
            // Writes the four correction values at offset 0 of the shared array.
            lightEstimate.getColorCorrection(sceneColorCorrectionRgba, 0)
            scene.lightCorrection = sceneColorCorrectionRgba
            if (renderPlanesAndFeaturePoints) {
                planesVisualizer.update(this, arCoreCamera)
                pointCloudVisualizer.update(this, arCoreCamera)
            }
        }
    }

    /**
     * Render the AR scene onto the currently bound FrameBuffer using the AR camera perspective.
     */
    override fun startRender() {
        // The camera image is drawn first, so the planes, the points and then the depth map appear
        // on top of it.
        clearViewport()
        cameraImageRenderer.render()
        if (renderPlanesAndFeaturePoints) {
            planesVisualizer.render(arCoreCamera)
            pointCloudVisualizer.render(arCoreCamera)
        }
        if (renderDepthMap) {
            arDepthWrapper.renderDepthMap()
        }
    }

    override fun getRootNode(): Node = rootNode


    /**
     * Returns null when the ray hits nothing or the root node has no scene.
     */
    override fun hitTest(screenX: Float, screenY: Float): Node? =
        arCoreCamera.screenPointToRay(screenX, screenY).run {
            rootNode.scene?.hitTest(this)?.node
        }


    /**
     * Only one callback is kept; a later registration replaces the earlier one.
     */
    fun registerOnARCoreSessionCreation(onSessionCreation: Function1<Boolean, Unit>) {
        onSessionCreationCallback = onSessionCreation
    }


    /**
     * Clear viewport with gray color, used before rendering the view port.
     */
    fun clearViewport() {
        GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f)
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_COLOR_BUFFER_BIT)
    }


    fun isDepthApiSupported() = depthApiSupported

    fun getCameraToDisplayRotation(): Int {
        val cameraSensorHelper =
            cameraSensorHelper ?: throw IllegalStateException()
        return cameraSensorHelper.getCameraSensorToDisplayRotation(cameraImageRenderer.cameraId)
    }


    @Suppress("ComplexMethod")
    fun acquireCameraTextureBuffer(): TextureBuffer {
        val arCoreSession = this.arCoreSession
        if (arCoreSession == null || !resumed) {
            return TextureBuffer.createEmptyBuffer()
        }

        // Only the first element of the pair from getCorrectedSize is used as the output size.
        val correctedSize = cameraSensorHelper
            ?.getCorrectedSize(cameraImageRenderer.cameraId, cameraImageRenderer.cameraTextureSize)
            ?.first
        val width: Int = correctedSize?.width ?: 0
        val height: Int = correctedSize?.height ?: 0

        return FrameBuffer(height = height, width = width).run {
            initialize()
            bind()

            GLES20.glViewport(0, 0, width, height)
            cameraImageRenderer.updateTexCoordsToViewport(this.width, this.height)

            GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f)
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_COLOR_BUFFER_BIT)

            GLES20.glEnable(GLES20.GL_CULL_FACE)

            cameraImageRenderer.render()
            GLError.check(
                TAG,
                "acquireCameraTextureBuffer after rendering onto the frameBuffer"
            )

            // Four bytes per pixel for RGBA with unsigned bytes; for example, 640 by 480 needs
            // 1,228,800 bytes.
            val readBuffer = ByteBuffer.allocateDirect(width * height * 4)
            GLES20.glReadPixels(
                0,
                0,
                width,
                height,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                readBuffer
            )

            // The framebuffer exists only for this read and is released before the scene state is
            // restored.
            unbind()
            delete()

            GLError.check(
                TAG,
                "acquireCameraTextureBuffer after reading pixels from the currently bound FrameBuffer"
            )
            // Without this restore, the next startRender would draw with the offscreen viewport
            // and texture coordinates.
            GLES20.glViewport(0, 0, sceneSize.width, sceneSize.height)
            cameraImageRenderer.updateTexCoordsToViewport(sceneSize.width, sceneSize.height)
            TextureBuffer(
                GLES20.GL_RGBA,
                width,
                height,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                readBuffer
            )
        }
    }

    /**
     * Toggle the depth map rendering.
     */
    fun toggleDepthMap() {
        renderDepthMap = !renderDepthMap
    }

    /**
     * The flag controls both the visualizer updates in update and their drawing in startRender.
     */
    fun showPlanesAndFeaturePoints(show: Boolean) {
        renderPlanesAndFeaturePoints = show
    }

    fun setFeaturePointsColor(r: Float, g: Float, b: Float) {
        pointCloudVisualizer.setColor(r, g, b)
    }

    /**
     * Returns true only when the session reports support for the mode and the model check does not
     * match.
     */
    fun canUseDepthApiOnDevice(session: Session, depthMode: Config.DepthMode): Boolean {
        // Depth is never used on the Android emulator, detected by its model name.
        val isAndroidEmulator = Build.MODEL.contains("Android SDK built for x86")
        val depthSupported = session.isDepthModeSupported(depthMode)
        return depthSupported && !isAndroidEmulator
    }

    fun getArCoreSession(): Session? = arCoreSession


    companion object {
        private const val TAG = "SceneDirectorAR"
    }

}
