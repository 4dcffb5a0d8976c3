package com.bosch.visualconnectpro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bosch.visualconnectpro.helper.SDKManager

class IncomingCallViewModel(private val sdkManager: SDKManager) : ViewModel() {

    val partnerName = sdkManager.authenticationData?.partnerName ?: ""

    private var _remoteSideDeclined = MutableLiveData(false)
    val remoteSideDeclined: LiveData<Boolean>
        get() = _remoteSideDeclined

    init {
        sdkManager.onRemoteSideCancelledAuthentication = { _remoteSideDeclined.value = true }
    }

    override fun onCleared() {
        super.onCleared()
        sdkManager.onRemoteSideCancelledAuthentication = null
    }

    fun acceptCall() = sdkManager.acceptCall()
    fun declineCall() = sdkManager.declineCall()
}
