package com.ixnevan.sdk.screensharing

import android.Manifest
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Builds the SDK the way the app's SDKManager does and records what its callbacks get. */
class AppSide(logger: Logger? = null, settings: Settings? = null, accessControl: AccessControlCallback? = null,
              input: InputCallback? = null, withAuthentication: Boolean = true) {
    val events = mutableListOf<String>()
    var authentication: AuthenticationData? = null
    var session: TeamViewerSession? = null

    init {
        TeamViewerSdk.instance = null
        // granted at install on a device, as a normal permission the manifest asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
    }

    val sdk: TeamViewerSdk = TeamViewerSdk.Builder(RuntimeEnvironment.getApplication())
        .withToken("licence-token")
        .withLogger(logger)
        .withAuthenticationCallback(if (!withAuthentication) null else object : AuthenticationCallback {
            override fun onAuthentication(data: AuthenticationData) {
                authentication = data
                events += "authentication ${data.partnerName}"
            }

            override fun onAuthenticationCanceled() {
                events += "authentication canceled"
            }
        })
        .withSessionCallback(object : SessionCallback {
            override fun onSessionStarted(session: TeamViewerSession) {
                this@AppSide.session = session
                events += "started ${session.javaClass.simpleName}"
            }

            override fun onSessionEnded() {
                events += "ended"
            }
        })
        .withErrorCallback { events += "error $it" }
        .withOnlineStateCallback { events += "online $it" }
        .withAccessControlCallback(accessControl)
        .withInputCallback(input)
        .withSettings(settings)
        .withMicInitiallyMuted(true)
        .build()

    /** Lets the upcalls the core posted run, and returns the events since the last call. */
    fun drain(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return events.toList().also { events.clear() }
    }
}
