/*
 * Drives the AR pilot scene frame by frame, switching between the live ARCore camera and a frozen
 * camera image. The scene graph, camera, hit tests and GL resources are forwarded to a wrapped
 * SceneDirectorAR, while this class adds pause handling, readiness checks and listener callbacks.
 * A caller runs beginFrame and, only when it returns true, update and then startRender. In each of
 * these the liveCameraOn flag, changed only by setCameraUpdate, picks either ARCore or the paused
 * renderer and its FPS limiter. In live mode every beginFrame inspects the latest frame and
 * reports readiness and tracking-failure reasons to the registered callbacks.
 */
package com.ixnevan.pilotmarkinglib.ar

import android.content.Context
import android.graphics.Rect

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.ar.core.Anchor
import com.google.ar.core.CameraConfig
import com.google.ar.core.Frame
import com.google.ar.core.Plane
import com.google.ar.core.Pose
import com.google.ar.core.Session
import com.google.ar.core.TrackingFailureReason
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.FatalException
import com.ixnevan.libs.assertion.TVAssert
import com.ixnevan.libs.sceneview.ar.ArDepthWrapper
import com.ixnevan.libs.sceneview.ar.SceneDirectorAR
import com.ixnevan.libs.sceneview.helper.FPSLimiter
import com.ixnevan.libs.sceneview.noar.CameraXHandler
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.pilotmarkinglib.helper.BitmapResourcesCache
import com.ixnevan.pilotmarkinglib.marking.IRecordingOverlay
import com.ixnevan.pilotmarkinglib.marking.SceneDirectorPilot
import com.ixnevan.pilotmarkinglib.rendering.ColorCode
import com.ixnevan.pilotmarkinglib.rendering.PausedCameraRenderer

import kotlin.math.roundToInt

/**
 * Controller for the whole pilot AR scene.
 */
class SceneDirectorARPilot(
    context: Context,
    bitmapResourcesCache: BitmapResourcesCache,
    recordingOverlay: IRecordingOverlay?
) : SceneDirectorPilot(context, bitmapResourcesCache, recordingOverlay), IArCoreInfoProvider {

    override val isArCoreSupported: Boolean
        get() = true

    /**
     * Each listener slot holds a single callback: registering again replaces the previous one, and
     * while a slot is null its events are dropped.
     */
    private var arCoreInitialized: ((Boolean) -> Unit)? = null
    private var arCoreSessionCreationFailed: (() -> Unit)? = null
    private var arCoreTrackingFailureReason: ((TrackingFailureReason) -> Unit)? = null
    private var onPlanesShownDueToMarkingFailed: (() -> Unit)? = null

    /**
     * Declared above the init block at the end of the class because Kotlin runs property
     * initializers and init blocks in declaration order, and init uses this object.
     */
    private val sceneDirectorAR = SceneDirectorAR(ARCORE_TARGET_FPS)
    private val pausedCameraRenderer = PausedCameraRenderer()
    /**
     * Used only by beginFrame while the camera is paused, capping redraws of the frozen image at
     * PAUSED_TARGET_FPS.
     */
    private val pausedFpsLimiter = FPSLimiter(PAUSED_TARGET_FPS)
    /**
     * Starts false and is set only when an ARCore session is created, so observers see false until
     * then.
     */
    private val depthApiSupported = MutableLiveData(false)

    /**
     * True while ARCore drives the scene; false while the frozen texture is shown instead.
     */
    private var liveCameraOn = true
    val isCameraTracking: Boolean
        get() = liveCameraOn

    /**
     * Centred screen region whose depth confidence counts toward readiness; it stays empty until
     * onSceneSizeChanged runs with depth support.
     */
    private var depthApiConfidenceArea: Rect = Rect(0, 0, 0, 0)

    /**
     * Tells AR to draw planes and feature points
     */
    fun showPlanesAndFeaturePoints(showPlanes: Boolean, creatingMarkerFailed: Boolean) {
        sceneDirectorAR.showPlanesAndFeaturePoints(showPlanes)
        // The listener fires only when planes are turned on because a marker could not be created,
        // not on every show.
        if (showPlanes && creatingMarkerFailed) {
            onPlanesShownDueToMarkingFailed?.invoke()
        }
    }

    /**
     * Creates an anchor. See [Session.createAnchor]
     * @return The anchor or null if there is no ARCore session.
     */
    @Throws(FatalException::class)
    fun createAnchor(pose: Pose): Anchor? = sceneDirectorAR.getArCoreSession()?.createAnchor(pose)

    /**
     * Update the AR screen. Check for ArCore status if available.
     * @return true if the application should draw a frame. False otherwise.
     */
    override fun beginFrame(): Boolean {
        // While paused, ARCore is not polled, so no readiness or tracking-failure callbacks fire
        // until the live camera returns.
        return if (liveCameraOn) {
            val arCoreCanDraw = sceneDirectorAR.beginFrame()
            // Status is checked on every live beginFrame, whether or not a frame will be drawn.
            checkArCoreStatus()
            arCoreCanDraw
        } else {
            pausedFpsLimiter.canDoFrame()
        }
    }

    /**
     * Calculates the scene. Should be called after beginFrame has succeeded.
     */
    override fun update() {
        super.update()
        // While paused only the base scene is updated; the ARCore scene update is skipped.
        if (liveCameraOn) {
            sceneDirectorAR.update()
        }
    }

    /**
     *  Renders the scene. Should be called after beginFrame has succeeded.
     */
    override fun startRender() {
        super.startRender()
        if (liveCameraOn) {
            sceneDirectorAR.startRender()
        } else {
            // Clear the buffers for new rendering
            sceneDirectorAR.clearViewport()
            pausedCameraRenderer.render()
        }
    }

    override fun registerOnArCoreInitialized(callback: (Boolean) -> Unit) {
        arCoreInitialized = callback
    }

    override fun registerOnArCoreFailureReason(callback: (TrackingFailureReason) -> Unit) {
        arCoreTrackingFailureReason = callback
    }

    override fun registerOnShowingPlanesDueToMarkingFailed(callback: () -> Unit) {
        onPlanesShownDueToMarkingFailed = callback
    }

    override fun registerOnARCoreSessionCreationFailed(onSessionCreationFailed: () -> Unit) {
        arCoreSessionCreationFailed = onSessionCreationFailed
    }

    /**
     * Changes the update mode of the camera.
     * @param cameraUpdating should the camera be updated on new frames or not.
     * @return true if changing the update mode was successful
     */
    override fun setCameraUpdate(cameraUpdating: Boolean): Boolean {
        val success: Boolean
        // Resuming always succeeds after freeing the old texture. Pausing succeeds only if the
        // captured buffer has positive width and height: a 0x480 buffer returns false,
        // liveCameraOn stays true and rendering stays live.
        if (cameraUpdating) {
            // Discard the old texture
            pausedCameraRenderer.deleteTextureMemory()
            success = true
        } else {
            // take the texture buffer and upload it to the renderer.
            val textureBuffer = sceneDirectorAR.acquireCameraTextureBuffer()
            if (textureBuffer.width <= 0 || textureBuffer.height <= 0) {
                // Unable to get a new texture.
                success = false
            } else {
                pausedCameraRenderer.uploadNewTexture(textureBuffer)
                success = true
            }
        }
        if (success) {
            // If we succeeded with switching the mode, update our information on live camera.
            liveCameraOn = cameraUpdating
        }
        return success
    }

    /**
     * The call is rejected with a TVAssert failure and otherwise ignored.
     */
    override fun setNoARCameraHandler(cameraHandler: CameraXHandler) {
        // Do nothing. Just a TVAssert
        TVAssert.fail("This should only be called for no AR sessions")
    }

    override val isDepthApiSupported: LiveData<Boolean> get() {
        return depthApiSupported
    }

    override fun toggleDepthMap() {
        sceneDirectorAR.toggleDepthMap()
    }

    override fun initializeOpenGlData(context: Context) {
        super.initializeOpenGlData(context)
        sceneDirectorAR.initializeOpenGlData(context)
        pausedCameraRenderer.initializeOpenGlData(context)
    }

    override fun deleteOpenGlData() {
        super.deleteOpenGlData()
        sceneDirectorAR.deleteOpenGlData()
        pausedCameraRenderer.deleteOpenGlData()
    }

    override fun onViewSizeChanged(viewWidth: Int, viewHeight: Int) {
        sceneDirectorAR.onViewSizeChanged(viewWidth, viewHeight)
    }

    override fun onSceneSizeChanged(sceneWidth: Int, sceneHeight: Int) {
        super.onSceneSizeChanged(sceneWidth, sceneHeight)
        sceneDirectorAR.onSceneSizeChanged(sceneWidth, sceneHeight)
        pausedCameraRenderer.onViewportSizeChanged(sceneWidth, sceneHeight)
        // set new bounds for the ar core depth api confidence values
        if (sceneDirectorAR.isDepthApiSupported()) {
            // The area is 40% of each side and centred. For a 1000x2000 scene: areaWidth 400,
            // areaHeight 800, left 500-200=300, top 1000-400=600, right 700, bottom 1400.
            // sceneWidth / 2 is integer division, so odd sizes lose half a pixel before rounding.
            val areaWidth = sceneWidth * DEPTH_API_CONFIDENCE_AREA_PERCENTAGE
            val areaHeight = sceneHeight * DEPTH_API_CONFIDENCE_AREA_PERCENTAGE
            val left = ((sceneWidth / 2) - (areaWidth / 2)).roundToInt()
            val top = ((sceneHeight / 2) - (areaHeight / 2)).roundToInt()
            val right = (left + areaWidth).roundToInt()
            val bottom = (top + areaHeight).roundToInt()
            depthApiConfidenceArea = Rect(left, top, right, bottom)
        }
    }

    override fun getRootNode(): Node {
        return sceneDirectorAR.getRootNode()
    }

    override val camera: ISceneCamera get() {
        return sceneDirectorAR.camera
    }

    override fun hitTest(screenX: Float, screenY: Float): Node? {
        return sceneDirectorAR.hitTest(screenX, screenY)
    }

    val arDepthWrapper: ArDepthWrapper?
        get() = sceneDirectorAR.arDepthWrapper

    val lastFrame: Frame?
        get() = sceneDirectorAR.lastFrame

    /**
     * Reports not-initialized on every resume, so listeners wait for checkArCoreStatus to report
     * true again.
     */
    override fun onResume(context: Context) {
        sceneDirectorAR.onResume(context)
        arCoreInitialized?.invoke(false)
    }

    override fun onPause() {
        sceneDirectorAR.onPause()
    }

    /**
     * Checks whether the ar core environment is ready for use.
     * Reports the tracking failure reason to whoever wants to listen about it.
     */
    private fun checkArCoreStatus() {
        // Nothing is reported until ARCore has produced a frame.
        val currentFrame = sceneDirectorAR.lastFrame ?: return
        var planeTracking = false
        // Only trackables updated in this frame are examined, and one tracking plane is enough, so
        // the loop stops at the first.
        for (plane in currentFrame.getUpdatedTrackables(Plane::class.java)) {
            if (plane.trackingState == TrackingState.TRACKING) {
                planeTracking = true
                break
            }
        }
        // Without a tracking plane, the surface still counts as analysed when depth is supported
        // and the centre area's confidence exceeds 0.2. While the area is still empty, the width
        // and height passed here are zero.
        val isSurfaceAnalysed = planeTracking ||
            (sceneDirectorAR.isDepthApiSupported() &&
            currentFrame.getDepthRegionConfidence(
                depthApiConfidenceArea.left,
                depthApiConfidenceArea.top,
                depthApiConfidenceArea.width(),
                depthApiConfidenceArea.height()
            ) > DEPTH_API_INITIALIZED_CONFIDENCE_VALUE)
        if (isSurfaceAnalysed) {
            // Fires on every frame where the condition holds, so listeners can receive true many
            // times.
            arCoreInitialized?.invoke(true)
        }

        // Sent on every live frame whatever the reason, including NONE.
        arCoreTrackingFailureReason?.invoke(currentFrame.camera.trackingFailureReason)
    }

    companion object {
        private val ARCORE_TARGET_FPS = CameraConfig.TargetFps.TARGET_FPS_30

        private const val PAUSED_TARGET_FPS = 30F
        private const val DEPTH_API_CONFIDENCE_AREA_PERCENTAGE = 0.4f
        private const val DEPTH_API_INITIALIZED_CONFIDENCE_VALUE = 0.2f
    }

    init {
        // Color for dots coming from AR Init
        val featurePointsColor = ColorCode(
            ContextCompat.getColor(
                context,
                com.ixnevan.sdk.assistarsessionui.a.R.color.tv_feature_points
            )
        )

        // Each channel is divided by 255, so a red of 255 becomes 1.0 and 128 about 0.502.
        sceneDirectorAR.setFeaturePointsColor(
            featurePointsColor.red / 255.0f,
            featurePointsColor.green / 255.0f,
            featurePointsColor.blue / 255.0f
        )

        // The failure listener is read when this callback runs, not now, so a listener registered
        // after construction still receives it.
        sceneDirectorAR.registerOnARCoreSessionCreation { arCoreSessionCreated ->
            if (arCoreSessionCreated) {
                depthApiSupported.value = sceneDirectorAR.isDepthApiSupported()
            } else {
                arCoreSessionCreationFailed?.invoke()
            }
        }
    }
}
