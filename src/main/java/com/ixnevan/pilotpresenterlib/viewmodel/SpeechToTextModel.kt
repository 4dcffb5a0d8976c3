package com.ixnevan.pilotpresenterlib.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

internal enum class RecordingState {
    RecordingStarted,
    RecordingOngoing,
    RecordingStopped
}

/**
 * Records speech with the device's speech recognizer and reports the [recordingState].
 */
internal class SpeechToTextModel(context: Context) {

    private val _recordingState = MutableLiveData<RecordingState>()
    val recordingState: LiveData<RecordingState> = _recordingState

    private val speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
        setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) = Unit
            override fun onBeginningOfSpeech() {
                _recordingState.value = RecordingState.RecordingOngoing
            }
            override fun onRmsChanged(rmsdB: Float) = Unit
            override fun onBufferReceived(buffer: ByteArray?) = Unit
            override fun onEndOfSpeech() {
                _recordingState.value = RecordingState.RecordingStopped
            }
            override fun onError(error: Int) {
                _recordingState.value = RecordingState.RecordingStopped
            }
            override fun onResults(results: Bundle?) = Unit
            override fun onPartialResults(partialResults: Bundle?) = Unit
            override fun onEvent(eventType: Int, params: Bundle?) = Unit
        })
    }

    fun startRecording() {
        _recordingState.value = RecordingState.RecordingStarted
        speechRecognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        )
    }

    fun stopRecording() {
        speechRecognizer.stopListening()
    }
}
