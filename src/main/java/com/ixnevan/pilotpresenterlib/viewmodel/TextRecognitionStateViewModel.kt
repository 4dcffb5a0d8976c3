/*
 * Mirrors the native text recognition flag into Event-wrapped LiveData for the UI and sends enable
 * requests back to the native view model. The native LiveData is observed forever from
 * construction, so each value it emits becomes a new Event on textRecognitionEnabled. onCleared
 * detaches that observer and then deletes the native object.
 */
package com.ixnevan.pilotpresenterlib.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.ixnevan.libs.livedata.Event
import com.ixnevan.pilotpresenterlib.swig.viewmodel.ITextRecognitionStateViewModel

class TextRecognitionStateViewModel(private val nativeTextRecognitionStateViewModel: ITextRecognitionStateViewModel) :
    ViewModel() {

    /**
     * Holds Event(false) until the native LiveData delivers its first value.
     */
    private val _textRecognitionEnabled = MutableLiveData(Event(false))
    val textRecognitionEnabled: LiveData<Event<Boolean>> = _textRecognitionEnabled

    private val nativeTextRecognitionEnabled = nativeTextRecognitionStateViewModel.GetTextRecognitionEnabled()

    private val textRecognitionEnabledObserver = Observer<Boolean> {
        _textRecognitionEnabled.value = Event(it)
    }

    init {
        nativeTextRecognitionEnabled.observeForever(textRecognitionEnabledObserver)
    }

    fun setTextRecognitionEnabled(enabled: Boolean) {
        nativeTextRecognitionStateViewModel.SetTextRecognitionEnabled(enabled)
    }

    val isTextRecognitionEnabled: Boolean
        get() = nativeTextRecognitionEnabled.value ?: false

    override fun onCleared() {
        super.onCleared()
        nativeTextRecognitionEnabled.removeObserver(textRecognitionEnabledObserver)
        nativeTextRecognitionStateViewModel.delete()
    }
}
