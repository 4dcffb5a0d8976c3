/*
 * Exposes SDKManager's current session code and forwards abort requests for a session-code
 * connection to it.
 */
package com.bosch.visualconnectpro.viewmodel

import androidx.lifecycle.ViewModel

import com.bosch.visualconnectpro.helper.SDKManager

class SessionCodeViewModel(
    private val sdkManager: SDKManager
) :ViewModel(){

    val sessionCode = sdkManager.currentSessionCode

    fun abortConnectionToSessionCode() {
        sdkManager.abortConnectionToSessionCode()
    }
}
