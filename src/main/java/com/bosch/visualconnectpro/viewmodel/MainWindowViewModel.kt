package com.bosch.visualconnectpro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bosch.visualconnectpro.helper.SDKManager
import com.ixnevan.sdk.screensharing.ErrorCallback.ErrorCode

class MainWindowViewModel(private val sdkManager: SDKManager) : ViewModel() {

    enum class SessionCodeError {
        INVALID, EXPIRED, CLOSED, TOKEN_INVALID
    }

    private var _sessionCodeActive = MutableLiveData(sdkManager.waitingConnectionFromPartner)
    val sessionCodeActive: LiveData<Boolean>
        get() = _sessionCodeActive

    var onSessionCodeError: ((error: SessionCodeError) -> Unit)? = null

    init {
        sdkManager.onWaitingForPartnerChanged = { waitingForPartner ->
            _sessionCodeActive.value = waitingForPartner
        }
        sdkManager.onSessionCodeError = { errorCode ->
            val error = convertSdkError(errorCode)
            onSessionCodeError?.invoke(error)
        }
    }

    override fun onCleared() {
        super.onCleared()
        sdkManager.onWaitingForPartnerChanged = null
        sdkManager.onSessionCodeError = null
    }

    fun connectToSessionCode(sessionCode: String) = sdkManager.connectToSessionCode(sessionCode)

    private fun convertSdkError(sdkError: ErrorCode) =
        when (sdkError) {
            ErrorCode.SESSION_CODE_INVALID -> SessionCodeError.INVALID
            ErrorCode.SESSION_CODE_EXPIRED -> SessionCodeError.EXPIRED
            ErrorCode.SESSION_CODE_CLOSED -> SessionCodeError.CLOSED
            ErrorCode.TOKEN_INVALID -> SessionCodeError.TOKEN_INVALID
            else -> throw IllegalArgumentException("SdkManager returned unknown session code error")
        }


}
