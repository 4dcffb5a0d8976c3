/*
 * Exposes a native microphone-mute state as LiveData and forwards mute changes to the native view
 * model. The native model is owned here and deleted in onCleared or when it is replaced.
 */
package com.ixnevan.arsessioncommonlib.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixnevan.arsessioncommonlib.swig.viewmodel.ARSessionCommonViewModelFactoryNative
import com.ixnevan.arsessioncommonlib.swig.viewmodel.IAudioVoipViewModel
import com.ixnevan.nativelivedatalib.NativeLiveDataWrapper

/**
 * This ViewModel provides access to the native microphone mute state.
 */
class AudioVoIpViewModel(private var internalViewModel: IAudioVoipViewModel) : ViewModel() {

    private val _isMicMuted: NativeLiveDataWrapper<Boolean>
    private val isMicMuted: LiveData<Boolean>

    init {
        _isMicMuted = NativeLiveDataWrapper(internalViewModel.IsMicMuted())
        isMicMuted = _isMicMuted
    }

    fun isMicMuted(): LiveData<Boolean> = isMicMuted

    override fun onCleared() {
        internalViewModel.delete()
    }

    fun setMicMuted(isMuted: Boolean) {
        internalViewModel.setMicMuted(isMuted)
    }


    /**
     * The order matters. The old native model is deleted first. The new one is seeded with the
     * current mute value, or false if none has been seen yet. Then the same wrapper is re-pointed,
     * so existing observers stay subscribed.
     */
    fun onSessionIdChanged(sessionId: Int) {
        internalViewModel.delete()
        internalViewModel = ARSessionCommonViewModelFactoryNative.GetAudioVoipViewModel(sessionId).also { newNativeViewModel ->
            newNativeViewModel.setMicMuted(isMicMuted.value ?: false)
        }

        reRegisterOnMutedState()

    }

    private fun reRegisterOnMutedState() {
        _isMicMuted.registerOnNativeValue(internalViewModel.IsMicMuted())
    }
}
