package com.ixnevan.arsessioncommonlib.viewmodel

import androidx.lifecycle.ViewModel
import com.ixnevan.arsessioncommonlib.swig.viewmodel.IAudioPermissionViewModel

/**
 * This ViewModel gets notified, when the state of the AudioPermission changes.
 * Upon change, it signals this to the native side.
 */
class AudioPermissionViewModel(private val vm: IAudioPermissionViewModel) : ViewModel() {
    override fun onCleared() {
        vm.delete()
    }

    fun onPermissionGranted() {
        vm.onPermissionGranted()
    }
}
