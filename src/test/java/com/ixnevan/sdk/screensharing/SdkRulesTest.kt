package com.ixnevan.sdk.screensharing

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.nativecore.RemoteSide
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SdkRulesTest {
    @Test
    fun badSessionCodesAndTokensAreRejectedBeforeTheCore() {
        val app = AppSide()
        app.drain()
        for (code in listOf("000", "no digits", "99999999999")) {
            assertThrows(IllegalArgumentException::class.java) { app.sdk.connectToSessionCode(code) }
        }
        assertThrows(IllegalArgumentException::class.java) { app.sdk.connectToSessionCode(0) }
        assertThrows(NullPointerException::class.java) { app.sdk.connectToSessionCode(null as String?) }
        val builder = TeamViewerSdk.Builder(RuntimeEnvironment.getApplication())
        assertThrows(NullPointerException::class.java) { builder.build() }
        assertThrows(IllegalArgumentException::class.java) { builder.withToken("").build() }
        assertEquals(emptyList<String>(), app.drain())
    }

    @Test
    fun aRebuiltSdkReusesTheCoreAfterShutdownAndStillRefusesTheToken() {
        val app = AppSide()
        val core = TeamViewerSdk.instance
        app.sdk.shutdown()
        assertEquals(listOf("online OFFLINE"), app.drain().takeLast(1))
        val again = TeamViewerSdk.Builder(RuntimeEnvironment.getApplication()).withToken("another-token")
            .withErrorCallback { app.events += "error $it" }.withOnlineStateCallback { app.events += "online $it" }.build()
        assertSame(core, TeamViewerSdk.instance)
        again.connectToSessionCode(123456789)
        assertEquals(listOf("online ONLINE", "error TOKEN_INVALID"), app.drain())
    }

    @Test
    fun withoutAnAuthenticationCallbackTheRequestIsDeclined() {
        val app = AppSide(withAuthentication = false)
        app.drain()
        RemoteSide.authenticate("Erika Expert")
        assertEquals(emptyList<String>(), app.drain())
        assertNull(RemoteSide.session())
    }

    @Test
    fun accessRulesAskTheUserTimeOutAndDeny() {
        val requests = mutableListOf<AccessControlData>()
        val settings = Settings().apply {
            accessControlRules[AccessType.RemoteControl] = AccessControlRule.AfterConfirmation
            accessControlRules[AccessType.ShareFiles] = AccessControlRule.Deny
        }
        val app = AppSide(settings = settings, accessControl = { requests += it })
        RemoteSide.authenticate("Erika Expert", false)
        app.drain()
        app.authentication!!.callback.onAuthenticationResult(true)
        app.drain()
        val session = app.session as ScreenSharingSession

        assertFalse(RemoteSide.touch(0, 1, 1, RemoteSide.TOUCH_DOWN, 0, 0))
        app.drain()
        var timedOut = false
        requests.single().registerForRequestTimedOut { timedOut = true }
        assertEquals(AccessType.RemoteControl, requests[0].accessType)
        assertTrue(requests[0].remainingTimeout > 0)
        RemoteSide.timeOutAccessRequest()
        app.drain()
        assertTrue(timedOut)

        assertFalse(RemoteSide.touch(0, 1, 1, RemoteSide.TOUCH_DOWN, 0, 0))
        app.drain()
        requests[1].callback.onAccessControlResult(true)
        assertTrue(RemoteSide.touch(0, 1, 1, RemoteSide.TOUCH_DOWN, 0, 0))

        val file = File(RuntimeEnvironment.getApplication().filesDir, "a.txt").apply { writeText("a") }
        session.shareFiles(Uri.fromFile(file))
        val deadline = System.currentTimeMillis() + 30000
        while (!app.events.contains("error SHAREFILES_NOT_ALLOWED") && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(app.events.toString(), app.events.contains("error SHAREFILES_NOT_ALLOWED"))
        session.disconnect()
    }
}
