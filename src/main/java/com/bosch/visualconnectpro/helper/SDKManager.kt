/*
 * Manages one screen-sharing connection that is started by a session code. connectToSessionCode
 * builds the SDK on first use and registers the callback objects with it. It then asks the SDK to
 * connect and marks the manager as waiting. When the partner authenticates, the data is kept and
 * an incoming-call screen opens, and the user's answer goes back through acceptCall or
 * declineCall. A started AssistAR session is stored in AssistARSessionUI and its activity is
 * shown. While that session is set, a new code is held in pendingSessionCode and retried later
 * from the online-state callback.
 */
package com.bosch.visualconnectpro.helper

import android.content.Context
import android.content.Intent
import com.bosch.visualconnectpro.activity.IncomingCallActivity
import com.ixnevan.libs.yal.Logging
import com.ixnevan.sdk.assistarsessionui.AssistARSessionUI
import com.ixnevan.sdk.screensharing.AssistARSession
import com.ixnevan.sdk.screensharing.AuthenticationCallback
import com.ixnevan.sdk.screensharing.AuthenticationData
import com.ixnevan.sdk.screensharing.ErrorCallback
import com.ixnevan.sdk.screensharing.OnlineStateCallback
import com.ixnevan.sdk.screensharing.SessionCallback
import com.ixnevan.sdk.screensharing.TeamViewerSdk
import com.ixnevan.sdk.screensharing.TeamViewerSession

class SDKManager(
    private val context: Context
) {
    /**********
     * FIELDS *
     **********/

    var waitingConnectionFromPartner: Boolean = false
        /**
         * Every assignment calls the listener, even when the value does not change, so
         * onWaitingForPartnerChanged must be set before connecting or it misses the first true.
         */
        private set(value) {
            field = value
            onWaitingForPartnerChanged?.invoke(value)
        }

    var onWaitingForPartnerChanged: ((Boolean) -> Unit)? = null
    /**
     * Receives only the four session-code and token error codes that sdkErrorCallback filters out;
     * other codes are only logged.
     */
    var onSessionCodeError: ((ErrorCallback.ErrorCode) -> Unit)? = null
    var onRemoteSideCancelledAuthentication: (() -> Unit)? = null

    /**
     * Updated only when a code is actually passed to the SDK; a code held back while a session
     * runs leaves it unchanged.
     */
    var currentSessionCode: String = ""
        private set

    var authenticationData: AuthenticationData? = null
        private set

    /**
     * Holds only the most recent code requested during an active session; a later request
     * overwrites an earlier one.
     */
    private var pendingSessionCode: String? = null
    private var teamViewerSdk: TeamViewerSdk? = null

    /*********************
     * SHUT DOWN SDK *
     ********************/

    private fun shutDownSdk() {
        // Dropping the instance makes the next connectToSessionCode build a new SDK and register
        // all callbacks again.
        teamViewerSdk?.shutdown()
        teamViewerSdk = null
        authenticationData = null

        // Setting false notifies the listener even if no connection attempt was running.
        waitingConnectionFromPartner = false
    }

    /*******************
     * SDK CALLBACKS   *
     ******************/

    private val sdkAuthenticationCallback = object : AuthenticationCallback {
        override fun onAuthentication(authenticationData: AuthenticationData?) {
            // Kept so that acceptCall and declineCall can answer through its callback after the
            // user decides on IncomingCallActivity.
            this@SDKManager.authenticationData = authenticationData
            Logging.info(TAG, "TeamViewer connected to ${authenticationData?.partnerName}")

            // Start the activity
            val activityIntent = Intent(context, IncomingCallActivity::class.java)
            // Starting an activity from a Context that is not an Activity requires this flag.
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(activityIntent)
        }

        override fun onAuthenticationCanceled() {
            Logging.warning(TAG, "TeamViewer Authentication was canceled")
            onRemoteSideCancelledAuthentication?.invoke()
        }
    }

    private val sdkSessionCallback = object : SessionCallback {
        override fun onSessionStarted(session: TeamViewerSession?) {
            Logging.info(TAG, "TeamViewer Session started")

            // Show session
            if (session is AssistARSession) {
                // Stored before the activity starts, so the session UI can read it and
                // connectToSessionCode can see that a session is active.
                AssistARSessionUI.currentSession = session
                val sessionIntent =
                    AssistARSessionUI.createIntentForAssistARSessionActivity(
                        context,
                        "Shared Visual Connect Pro Files"
                    )
                sessionIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(sessionIntent)
            }

        }

        override fun onSessionEnded() {
            Logging.info(TAG, "TeamViewer Session ended")
            // Clearing this lets the next connectToSessionCode go straight to the SDK instead of
            // being held back.
            AssistARSessionUI.currentSession = null
            waitingConnectionFromPartner = false
        }
    }

    private val sdkErrorCallback = ErrorCallback {
        // Session code and token errors are passed on; any other error is only logged.

        val wrongSessionCodeError =
            it == ErrorCallback.ErrorCode.SESSION_CODE_INVALID
        val sessionExpiredError =
            it == ErrorCallback.ErrorCode.SESSION_CODE_EXPIRED
        val sessionClosedError =
            it == ErrorCallback.ErrorCode.SESSION_CODE_CLOSED
        val invalidTokenError =
            it == ErrorCallback.ErrorCode.TOKEN_INVALID

        if (wrongSessionCodeError || sessionExpiredError || sessionClosedError || invalidTokenError) {
            onSessionCodeError?.invoke(it)

        } else {
            Logging.warning(TAG, "Received unknown error from SDK: $it")
        }

        // Runs after every error code, so any SDK error ends the waiting state; the SDK instance
        // is not shut down and is reused.
        waitingConnectionFromPartner = false
    }

    private val onlineStateCallback = OnlineStateCallback {
        // Only the OFFLINE state with a held code triggers a retry; any other state leaves
        // pendingSessionCode as it is.
        if (it == OnlineStateCallback.OnlineState.OFFLINE && pendingSessionCode != null) {
            Logging.info(TAG, "Connecting to pending session code $pendingSessionCode")

            connectToSessionCode(pendingSessionCode!!)
            pendingSessionCode = null
        }
    }

    /**************************
     * METHODS FOR SDK USAGE *
     *************************/

    fun connectToSessionCode(sessionCode: String) {
        // An active AssistAR session blocks new connections: the code is stored and retried from
        // onlineStateCallback instead of being passed to the SDK.
        if (AssistARSessionUI.currentSession != null) {
            Logging.info(
                TAG,
                "Add connect request to pending requests as active session is running"
            )
            pendingSessionCode = sessionCode
            return
        }

        Logging.info(TAG, "Attempting to connect to $sessionCode")
        currentSessionCode = sessionCode

        // The SDK is built once and reused for later codes until shutDownSdk discards it; each new
        // instance starts with the microphone muted.
        if (teamViewerSdk == null) {
            teamViewerSdk = TeamViewerSdk.Builder(context)
                .withToken(SDK_TOKEN)
                .withLogger(SDKLoggingWrapper)
                .withAuthenticationCallback(sdkAuthenticationCallback)
                .withSessionCallback(sdkSessionCallback)
                .withErrorCallback(sdkErrorCallback)
                .withOnlineStateCallback(onlineStateCallback)
                .withMicInitiallyMuted(true)
                .build()
        }

        teamViewerSdk!!.connectToSessionCode(sessionCode)
        // Reached only if the SDK call returned without throwing, and it notifies
        // onWaitingForPartnerChanged with true.
        waitingConnectionFromPartner = true
    }

    fun abortConnectionToSessionCode() {
        // Clears the SDK, the stored authentication and the waiting flag; pendingSessionCode and
        // currentSessionCode are kept.
        shutDownSdk()
    }

    fun acceptCall() {
        // Does nothing when no authentication is stored, for example after
        // abortConnectionToSessionCode has cleared it.
        authenticationData?.callback?.onAuthenticationResult(true)
    }
    fun declineCall() {
        authenticationData?.callback?.onAuthenticationResult(false)
    }

    companion object {
        private const val SDK_TOKEN = "<TEAMVIEWER_SDK_TOKEN>"
        private const val TAG = "SDKManager"
    }
}
