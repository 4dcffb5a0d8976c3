package com.ixnevan.pilotmarkinglib.noar

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixnevan.libs.sceneview.helper.FPSLimiter
import com.ixnevan.libs.sceneview.noar.CameraXHandler
import com.ixnevan.libs.sceneview.noar.SceneDirectorCameraX
import com.ixnevan.libs.sceneview.noar.StillSceneCamera
import com.ixnevan.libs.sceneview.scene.ISceneCamera
import com.ixnevan.libs.sceneview.scene.Node
import com.ixnevan.pilotmarkinglib.helper.BitmapResourcesCache
import com.ixnevan.pilotmarkinglib.marking.IRecordingOverlay
import com.ixnevan.pilotmarkinglib.marking.SceneDirectorPilot
import com.ixnevan.pilotmarkinglib.rendering.PausedCameraRenderer

/**
 * Scene director that displays the live camera output of [SceneDirectorCameraX] as the rendered scene
 * background. It also provides a virtual [ISceneCamera] and a rendered scene to manipulate virtual objects.
 *
 * While the camera image is paused, a still copy of the last camera texture is shown instead and the
 * virtual scene is not updated.
 */
internal class SceneDirectorCameraXPilot(
    context: Context,
    bitmapResourcesCache: BitmapResourcesCache,
    recordingOverlay: IRecordingOverlay?
) : SceneDirectorPilot(context, bitmapResourcesCache, recordingOverlay) {

    companion object {
        /** Desired CPU frame rate for rendering. */
        private const val TARGET_FPS = 30f
    }

    private val stillSceneCamera = StillSceneCamera()
    private val sceneDirectorCameraX = SceneDirectorCameraX(TARGET_FPS, stillSceneCamera)
    private val pausedCameraRenderer = PausedCameraRenderer()
    private val pausedFpsLimiter = FPSLimiter(TARGET_FPS)

    /** [LiveData] object that indicates whether the ArCore depth API is supported by the device. */
    private val depthApiSupported = MutableLiveData(false)

    /** Indicates whether the live camera should be on. */
    private var liveCameraOn = true

    override fun initializeOpenGlData(context: Context) {
        super.initializeOpenGlData(context)
        sceneDirectorCameraX.initializeOpenGlData(context)
        pausedCameraRenderer.initializeOpenGlData(context)
    }

    override fun deleteOpenGlData() {
        super.deleteOpenGlData()
        sceneDirectorCameraX.deleteOpenGlData()
        pausedCameraRenderer.deleteOpenGlData()
    }

    override fun onViewSizeChanged(viewWidth: Int, viewHeight: Int) {
        sceneDirectorCameraX.onViewSizeChanged(viewWidth, viewHeight)
    }

    override fun onSceneSizeChanged(sceneWidth: Int, sceneHeight: Int) {
        super.onSceneSizeChanged(sceneWidth, sceneHeight)
        sceneDirectorCameraX.onSceneSizeChanged(sceneWidth, sceneHeight)
        pausedCameraRenderer.onViewportSizeChanged(sceneWidth, sceneHeight)
    }

    override fun onResume(context: Context) {
        sceneDirectorCameraX.onResume(context)
    }

    override fun onPause() {
        sceneDirectorCameraX.onPause()
    }

    override fun beginFrame(): Boolean {
        return if (liveCameraOn) {
            sceneDirectorCameraX.beginFrame()
        } else {
            pausedFpsLimiter.canDoFrame()
        }
    }

    override fun update() {
        super.update()
        if (liveCameraOn) {
            // Update Sceneform camera parameters to be consistent with the NoAR camera.
            sceneDirectorCameraX.update()
        }
    }

    override fun startRender() {
        super.startRender()
        if (liveCameraOn) {
            sceneDirectorCameraX.startRender()
        } else {
            // Draw a new frame for the PausedCameraRenderer on a still active GLSurfaceView.
            sceneDirectorCameraX.clearViewport()
            pausedCameraRenderer.render()
        }
    }

    override fun getRootNode(): Node {
        return sceneDirectorCameraX.getRootNode()
    }

    override val isDepthApiSupported: LiveData<Boolean> get() {
        return depthApiSupported
    }

    override val isArCoreSupported: Boolean get() {
        return false
    }

    override fun toggleDepthMap() {
        // Not supported
    }

    override fun hitTest(screenX: Float, screenY: Float): Node? {
        return sceneDirectorCameraX.hitTest(screenX, screenY)
    }

    override fun setCameraUpdate(cameraUpdating: Boolean): Boolean {
        val success = if (cameraUpdating) {
            // The live camera image is shown again, so the still texture is no longer needed.
            pausedCameraRenderer.deleteTextureMemory()
            true
        } else {
            val textureBuffer = sceneDirectorCameraX.acquireCameraTextureBuffer()
            if (textureBuffer.width > 0 && textureBuffer.height > 0) {
                // There is a valid camera texture available. Create a new texture to be used as the background
                // texture for the paused state.
                pausedCameraRenderer.uploadNewTexture(textureBuffer)
                true
            } else {
                false
            }
        }
        if (success) {
            liveCameraOn = cameraUpdating
        }
        return success
    }

    fun isCameraTracking(): Boolean = liveCameraOn

    override val camera: ISceneCamera get() {
        return stillSceneCamera
    }

    override fun setNoARCameraHandler(cameraHandler: CameraXHandler) {
        sceneDirectorCameraX.setCameraHandler(cameraHandler)
    }
}
