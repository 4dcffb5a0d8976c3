/*
 * Wraps a VrPanoramaView that fills this FrameLayout and shows a single mono panorama image
 * supplied through PanoramaViewModel. The init block, which runs inside either constructor,
 * creates and configures the inner view. It turns off the info, stereo and fullscreen buttons and
 * touch tracking, and attaches a listener that only logs load errors. Nothing is shown until
 * initialize is called: it obtains the view model, asks it to load the bundled image, then feeds
 * every non-null bitmap it publishes into the VrPanoramaView. Rendering is paused, resumed and
 * released only through the public methods, so the host must call them.
 */
package com.bosch.visualconnectpro.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.bosch.visualconnectpro.viewmodel.PanoramaViewModel
import com.bosch.visualconnectpro.viewmodel.ViewModelsFactory
import com.google.vr.sdk.widgets.pano.VrPanoramaEventListener
import com.google.vr.sdk.widgets.pano.VrPanoramaView
import com.ixnevan.libs.yal.Logging

/**
 * Extension of the VrPanoramaView which utilises the PanoramaViewModel for providing the image.
 * Features such as showing the panorama in fullscreen, enabling touch tracking and stereo mode
 * are disabled.
 *
 * @param context Context
 * @param attrs Optional AttributeSet.
 */
class PanoramaView: FrameLayout {
    private val vrPanoramaView: VrPanoramaView
    private val panoramaEventListener: VrPanoramaEventListener
    /**
     * Stays null until initialize runs.
     */
    private var viewModel: PanoramaViewModel? = null

    /**
     * With no primary constructor, this block runs in each secondary constructor right after the
     * super call, so the View's context is already available here.
     */
    init {
        vrPanoramaView = VrPanoramaView(context)
        panoramaEventListener = object : VrPanoramaEventListener() {
            override fun onLoadSuccess() {
            }

            override fun onLoadError(errorMessage: String?) {
                Logging.error(TAG, "Error loading panorama image: $errorMessage")
            }
        }
        vrPanoramaView.setEventListener(panoramaEventListener)
        vrPanoramaView.setInfoButtonEnabled(false)
        vrPanoramaView.setStereoModeButtonEnabled(false)
        vrPanoramaView.setFullscreenButtonEnabled(false)
        vrPanoramaView.setTouchTrackingEnabled(false)
        addView(vrPanoramaView, LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    /**
     * Loads a image from the bitmap returned by the PanoramaViewModel.
     *
     * @param bitmap The bitmap to load the image from.
     */
    private fun loadImageFromBitmap(bitmap: Bitmap) {
        val vrPanoramaOptions = VrPanoramaView.Options()
        // TYPE_MONO loads the bitmap as a single image rather than a stereo pair.
        vrPanoramaOptions.inputType = VrPanoramaView.Options.TYPE_MONO
        loadImageFromBitmap(bitmap, vrPanoramaOptions)
    }

    /**
     * Loads a image from the bitmap returned by the PanoramaViewModel.
     *
     * @param bitmap The bitmap to load the image from.
     * @param vrPanoramaOptions The options with which the image should be loaded.
     */
    private fun loadImageFromBitmap(bitmap: Bitmap, vrPanoramaOptions: VrPanoramaView.Options) {
        vrPanoramaView.loadImageFromBitmap(bitmap, vrPanoramaOptions)
    }

    /**
     * Prepares the VrPanoramaView and starts the loading of the image.
     *
     * @param context Context to load the image from.
     * @param lifecycleOwner The LifecycleOwner which is used for the observation of the
     * PanoramaViewModels liveData.
     * @param viewModelStoreOwner The viewModelStoreOwner which is used for the
     * PanoramaViewModels initialization.
     */
    fun initialize(context: Context, lifecycleOwner: LifecycleOwner, viewModelStoreOwner: ViewModelStoreOwner) {
        viewModel = ViewModelsFactory().getPanoramaViewModel(viewModelStoreOwner)

        // The load starts before observing. LiveData hands its latest value to a new observer once
        // the lifecycle owner is active, so a bitmap published in between is still delivered.
        viewModel?.loadPanoramaImage(context, VR_PANORAMA_IMAGE_FILE)

        // Null values are skipped, and each non-null bitmap replaces the shown image. LiveData
        // removes this observer when lifecycleOwner is destroyed.
        viewModel?.bitmapData?.observe(lifecycleOwner) { bitmap ->
            bitmap?.let {
                loadImageFromBitmap(it)
            }
        }
    }

    /**
     * Pauses the rendering of the VrPanoramaView.
     */
    fun pauseRendering() {
        vrPanoramaView.pauseRendering()
    }

    /**
     * Resumes the rendering of the VrPanoramaView.
     */
    fun resumeRendering() {
        vrPanoramaView.resumeRendering()
    }

    fun shutdown() {
        // Rendering is paused before the VrPanoramaView is shut down.
        vrPanoramaView.pauseRendering()
        vrPanoramaView.shutdown()
    }

    companion object {
        private const val TAG = "PanoramaView"

        private const val VR_PANORAMA_IMAGE_FILE = "bosch_background.png"
    }
}
