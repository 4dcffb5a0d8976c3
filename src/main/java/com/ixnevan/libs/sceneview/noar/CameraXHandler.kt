/*
 * Manages a single back-facing CameraX preview bound to a lifecycle, and hands camera frames to
 * whichever Preview.SurfaceProvider was last registered. The provider may arrive before or after
 * the camera opens. It is stored and applied when the preview is built, and also applied at once
 * when a preview already exists. After binding, the handler publishes whether the camera has a
 * flash unit and runs the optional callback. Zoom, torch and camera info all go through the bound
 * Camera, so they do nothing or return null until start's asynchronous setup has finished.
 */
package com.ixnevan.libs.sceneview.noar

import android.content.Context
import android.util.Size
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executor

/**
 * CameraXHandler controls an instance of CameraX. It should be used to start CameraX
 *
 * @param context Application context.
 */
class CameraXHandler(context: Context) {

    /**
     * Built inside the provider listener, not when start is called, so it stays null until the
     * camera provider future completes.
     */
    private var cameraPreview: Preview? = null
    private var camera: Camera? = null

    private val lensFacing = CameraSelector.LENS_FACING_BACK
    private val surfaceProviderExecutor = ContextCompat.getMainExecutor(context)
    /**
     * Stored so that a provider set before the preview exists can still be attached later in
     * start.
     */
    private var surfaceProvider: Preview.SurfaceProvider? = null

    private val _flashUnitAvailable = MutableLiveData(false)
    val flashUnitAvailable: LiveData<Boolean> get() = _flashUnitAvailable

    /**
     * Opens the camera and binds the preview to the given lifecycle.
     *
     * @param context Context.
     */
    fun start(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        cameraOpenedCallback: (() -> Unit)? = null
    ) {

        // Only the first call that finds no preview sets up the camera; later calls just run the
        // callback.
        if (cameraPreview == null) {

            // Build helper for back facing camera
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

            // Async get of camera
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

            // The listener runs on the main executor, so binding, the surface provider assignment
            // and the callback all happen on the main thread.
            cameraProviderFuture.addListener({

                // Callback gets cameraProvider instance
                // once cameraProviderFuture is done initializing
                val cameraProvider = cameraProviderFuture.get()

                // Build the preview
                val previewBuilder = Preview.Builder()

                // Set maximum preview resolution to 1920x1080
                previewBuilder.setMaxResolution(Size(1920, 1080))

                // Set default preview format to 16:9
                previewBuilder.setTargetAspectRatio(AspectRatio.RATIO_16_9)

                this@CameraXHandler.cameraPreview = previewBuilder.build()

                // ProcessCameraProvider is shared across the process, so this unbinds every use
                // case bound through it, not only ones from this handler.
                cameraProvider.unbindAll()

                // Bind camera to lifecycleOwner
                this@CameraXHandler.camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    this@CameraXHandler.cameraPreview
                )

                // Attaches a provider that was registered before the preview existed; if none was
                // registered, the preview gets null.
                cameraPreview?.setSurfaceProvider(surfaceProvider)

                // Notify about flash availability
                _flashUnitAvailable.postValue(camera!!.cameraInfo.hasFlashUnit())

                cameraOpenedCallback?.invoke()

            }, ContextCompat.getMainExecutor(context))

        } else {
            // The camera was already set up, so the callback is invoked synchronously.
            cameraOpenedCallback?.invoke()
        }

    }

    /**
     * Remembers the provider for a later start and, if the preview already exists, attaches it
     * now.
     */
    fun setSurfaceProvider(surfaceProvider: Preview.SurfaceProvider) {
        this.surfaceProvider = surfaceProvider
        try {
            cameraPreview?.setSurfaceProvider(surfaceProvider)
        } catch (nullPtrException: NullPointerException) {
        }
    }

    /**
     * Main-thread executor taken from the constructor context; the director uses it for
     * provideSurface results.
     */
    fun getSurfaceProviderExecutor(): Executor {
        return surfaceProviderExecutor
    }

    /**
     * Get exposed camera info.
     *
     * @return CameraInfo or null in case camera has not been started yet.
     */
    fun getCameraInfo(): CameraInfo? {
        return camera?.cameraInfo
    }

    /**
     * CameraX linear zoom takes 0 to 1, minimum to maximum zoom; this does nothing before the
     * camera is bound.
     */
    fun setZoomValue(zoomValue: Float) {
        // Control camera zoom.
        camera?.cameraControl?.setLinearZoom(zoomValue)
    }

    /**
     * Turns on or off camera flash.
     *
     * @param torch Set true to turn on and false to turn off.
     */
    fun enableTorch(torch: Boolean) {
        // Does nothing until start has bound a camera.
        camera?.cameraControl?.enableTorch(torch)
    }

}
