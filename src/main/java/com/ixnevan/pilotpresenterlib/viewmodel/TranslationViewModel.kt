/*
 * Drives speech recording through a SpeechToTextModel and exposes the recording state and the
 * translation view visibility as LiveData. startRecording notifies the native view model before it
 * starts the recorder. A stop, by contrast, reaches the native side only once the recorder reports
 * RecordingStopped. Recorder states are mapped so that recordingState is true only during
 * RecordingOngoing. Translation view visibility comes from speechRecognizerLocalSupported through
 * a MediatorLiveData.
 */
package com.ixnevan.pilotpresenterlib.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnevan.libs.logging.Logging
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IVoiceTranslationServerViewModel

/**
 * View model for voice translation
 *
 * Tracks the recording state and whether the translation view should be shown
 */
class TranslationViewModel(
    private val internalViewModel: IVoiceTranslationServerViewModel, context: Context
) : ViewModel() {

    private val speechRecognizerLocalSupported = MutableLiveData(false)
    val shouldShowTranslationView = MediatorLiveData<Boolean>()
    private val isRecording = MutableLiveData(false)

    val recordingState: LiveData<Boolean> = isRecording

    private val speechToText = SpeechToTextModel(context)

    init {
        // The mediator re-evaluates whenever speechRecognizerLocalSupported changes and posts the
        // result, so the update arrives on the main thread asynchronously rather than immediately.
        shouldShowTranslationView.addSource(speechRecognizerLocalSupported) {
            shouldShowTranslationView.postValue(shouldShowTranslationView(it))
        }
        speechRecognizerLocalSupported.value = false
        speechToText.recordingState.observeForever {
            it ?: return@observeForever

            when (it) {
                RecordingState.RecordingStopped -> {
                    isRecording.value = false
                    // The native side hears about the stop here, after the recorder confirms it,
                    // and not in stopRecording.
                    internalViewModel.OnRecordingStopped()
                }
                RecordingState.RecordingStarted -> {
                    isRecording.value = false
                }
                RecordingState.RecordingOngoing -> {
                    isRecording.value = true
                }
                else -> {}
            }
        }
    }

    //region override methods
    override fun onCleared() {
        super.onCleared()
        internalViewModel.delete()
    }
    //endregion

    //region public methods
    fun stopRecording() {
        Logging.Log(TAG, "recording stopped")

        // Stop recording the audio stream
        speechToText.stopRecording()
    }

    fun startRecording() {
        Logging.Log(TAG, "recording started")
        internalViewModel.OnRecordingStarted()
        // Recorder state changes reach isRecording only through the observer set up in init, not
        // directly from this call.
        speechToText.startRecording()
    }
    //endregion

    //region private methods
    private fun shouldShowTranslationView(speechRecognizerLocalSupported: Boolean): Boolean {
        return speechRecognizerLocalSupported
    }
    //endregion

    companion object {
        private const val TAG = "TranslationViewModel"
    }
}
