/*
 * Builds each view model through ARViewModelProvider. It passes a creator lambda that wraps the
 * matching native view model from ARSessionCommonViewModelFactoryNative, then requests the Kotlin
 * class from the returned provider.
 */
package com.ixnevan.arsessioncommonlib.viewmodel.factory

import androidx.lifecycle.ViewModelStoreOwner
import com.ixnevan.arsessioncommonlib.swig.viewmodel.ARSessionCommonViewModelFactoryNative
import com.ixnevan.arsessioncommonlib.viewmodel.ARViewModelProvider
import com.ixnevan.arsessioncommonlib.viewmodel.AudioPermissionViewModel
import com.ixnevan.arsessioncommonlib.viewmodel.AudioVoIpViewModel
import com.ixnevan.arsessioncommonlib.viewmodel.LeaveSessionViewModel

class ARSessionCommonViewModelFactoryImpl : ARSessionCommonViewModelFactory {

    override fun getAudioPermissionViewModel(owner: ViewModelStoreOwner): AudioPermissionViewModel {
        return ARViewModelProvider.getViewModelProvider(owner) {
            AudioPermissionViewModel(ARSessionCommonViewModelFactoryNative.GetAudioPermissionViewModel())
        }.get(AudioPermissionViewModel::class.java)
    }

    override fun getAudioVoIpViewModel(owner: ViewModelStoreOwner, sessionId: Int): AudioVoIpViewModel {
        // If the provider hands back an instance already held for this owner, this sessionId is
        // not applied. An existing instance is moved to another session through
        // onSessionIdChanged.
        return ARViewModelProvider.getViewModelProvider(owner) {
            AudioVoIpViewModel(ARSessionCommonViewModelFactoryNative.GetAudioVoipViewModel(sessionId))
        }.get(AudioVoIpViewModel::class.java)
    }

    override fun getLeaveSessionViewModel(owner: ViewModelStoreOwner, sessionId : Int): LeaveSessionViewModel {
        // The same holds here: a reused LeaveSessionViewModel keeps its earlier session until
        // onSessionIdChanged is called.
        return ARViewModelProvider.getViewModelProvider(owner) {
            LeaveSessionViewModel(ARSessionCommonViewModelFactoryNative.GetLeaveSessionViewModel(sessionId))
        }.get(LeaveSessionViewModel::class.java)
    }
}
