package com.ixnevan.pilotpresenterlib.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnevan.libs.livedata.Event
import com.ixnevan.pilotpresenterlib.swig.viewmodel.ITextRecognitionStateViewModel

class TextRecognitionStateViewModel(private val nativeTextRecognitionStateViewModel: ITextRecognitionStateViewModel) :
    ViewModel() {

    private val _textRecognitionEnabled = MutableLiveData(Event(false))
    val textRecognitionEnabled = _textRecognitionEnabled as LiveData<Event<Boolean>>

    init {
        nativeTextRecognitionStateViewModel.GetTextRecognitionEnabled().observeForever {
            _textRecognitionEnabled.value = Event(it)
        }
    }

    fun setTextRecognitionEnabled(enabled: Boolean) {
        nativeTextRecognitionStateViewModel.SetTextRecognitionEnabled(enabled)
    }

    val isTextRecognitionEnabled: Boolean
        get() = nativeTextRecognitionStateViewModel.GetTextRecognitionEnabled().value ?: false

    override fun onCleared() {
        super.onCleared()
        nativeTextRecognitionStateViewModel.delete()
    }
}
