package com.ixnevan.arsessioncommonlib.viewmodel

import androidx.lifecycle.ViewModel
import com.ixnevan.arsessioncommonlib.swig.viewmodel.ARSessionCommonViewModelFactoryNative
import com.ixnevan.arsessioncommonlib.swig.viewmodel.ILeaveSessionViewModel

/**
 * This ViewModel provides access to the native leaveSession() callback.
 */
class LeaveSessionViewModel(private var internalViewModel: ILeaveSessionViewModel) : ViewModel() {

    override fun onCleared() {
        internalViewModel.delete()
    }

    /**
     * Call this method when the user intends to leave the session.
     */
    fun leaveSession() {
        internalViewModel.leaveSession()
    }

    fun onSessionIdChanged(sessionId: Int) {
        internalViewModel.delete()
        internalViewModel = ARSessionCommonViewModelFactoryNative.GetLeaveSessionViewModel(sessionId)
    }
}
