/*
 * Declares how callers obtain session view models scoped to a ViewModelStoreOwner. The
 * leave-session and VoIP models take a session id, while the audio-permission model does not.
 */
package com.ixnevan.arsessioncommonlib.viewmodel.factory

import androidx.lifecycle.ViewModelStoreOwner
import com.ixnevan.arsessioncommonlib.viewmodel.AudioPermissionViewModel
import com.ixnevan.arsessioncommonlib.viewmodel.AudioVoIpViewModel
import com.ixnevan.arsessioncommonlib.viewmodel.LeaveSessionViewModel

interface ARSessionCommonViewModelFactory {
    fun getLeaveSessionViewModel(owner: ViewModelStoreOwner, sessionId : Int) : LeaveSessionViewModel
    fun getAudioPermissionViewModel(owner: ViewModelStoreOwner): AudioPermissionViewModel
    fun getAudioVoIpViewModel(owner: ViewModelStoreOwner, sessionId: Int): AudioVoIpViewModel
}
