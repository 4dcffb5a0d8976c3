package com.ixnevan.pilotpresenterlib.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnevan.libs.livedata.Event
import com.ixnevan.pilotmarkinglib.marking.NextGrabParameters
import com.ixnevan.pilotpresenterlib.swig.viewmodel.AppState
import com.ixnevan.pilotpresenterlib.swig.viewmodel.VideoStreamDebugConfig
import com.ixnevan.pilotpresenterlib.swig.viewmodel.VideoStreamDebugInfo
import com.ixnevan.pilotpresenterlib.swig.viewmodel.VideoStreamViewModelNative
import com.ixnevan.swigcallbacklib.VoidSignalCallback
import com.ixnevan.swigcallbacklib.VoidSignalCallbackImpl

class VideoStreamViewModel(private val internalViewModel: VideoStreamViewModelNative) : ViewModel() {

    private var _videoStreamDebugInfo: VideoStreamDebugConfig? = null

    private val _videoStreamPaused = MutableLiveData<Event<Boolean>>(null)
    val videoStreamPaused: LiveData<Event<Boolean>> = _videoStreamPaused

    /** The state the app is currently in. */
    private var appState: AppState = AppState.StreamRunning

    /** The maximum resolutions: width, height, paused width and paused height. */
    private var maximumResolutions: Array<Int?> = Array(4) { 0 }

    /** Called, when we are forced to pause the video stream by the client. */
    private val receivePauseFromClientCallback: VoidSignalCallback = object : VoidSignalCallbackImpl() {
        override fun OnCallback() {
            _videoStreamPaused.value = Event(true)
        }
    }

    /** Called, when we are able to continue sending the stream again */
    private val receiveResumeFromClientCallback: VoidSignalCallback = object : VoidSignalCallbackImpl() {
        override fun OnCallback() {
            _videoStreamPaused.value = Event(false)
        }
    }

    init {
        registerOnVideoStreamState()
    }

    override fun onCleared() {
        super.onCleared()
        internalViewModel.delete()
    }

    fun getNextGrabParameters() =
        internalViewModel.nextGrabParameters.let {
            NextGrabParameters(it.doNextGrab, it.width, it.height)
        }

    fun setAppState(state: AppState) {
        appState = state
        internalViewModel.setAppState(state)
    }

    /**
     * Passes a new frame to the native view model.
     *
     * @param data Frame data.
     * @param len Length of the data.
     * @param width Width of the frame.
     * @param height Height of the frame.
     */
    fun processFrame(data: IntArray, len: Long, width: Int, height: Int) =
        internalViewModel.processFrame(data, len, width, height)

    fun setMaximumResolution(width: Int, height: Int, pausedWidth: Int, pausedHeight: Int) {
        maximumResolutions =
            arrayOf(width, height, pausedWidth, pausedHeight)

        internalViewModel.setMaximumResolution(width, height, pausedWidth, pausedHeight)
    }

    fun getVideoStreamDebugInfo(): VideoStreamDebugInfo = internalViewModel.videoStreamDebugInfo

    fun defineNewVideoStreamDebugConfig(config: VideoStreamDebugConfig) {
        _videoStreamDebugInfo = config
        internalViewModel.defineNewVideoStreamDebugConfig(config)
    }

    private fun registerOnVideoStreamState() {
        internalViewModel.RegisterForPauseVideo(receivePauseFromClientCallback)
        internalViewModel.RegisterForResumeVideo(receiveResumeFromClientCallback)
    }
}
