package com.ixnevan.sdk.screensharing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.nativecore.RemoteSide

@RunWith(RobolectricTestRunner::class)
class TeamViewerSdkTest {
    @Test
    fun connectingEndsInTokenInvalidBecauseTheCoreRefusesTheLicenceToken() {
        val app = AppSide()
        app.drain()
        app.sdk.connectToSessionCode("123 456 789")
        assertEquals(listOf("error TOKEN_INVALID"), app.drain())
    }

    @Test
    fun thePartnerAskingToConnectShowsTheirName() {
        val app = AppSide()
        RemoteSide.authenticate("Erika Expert")
        assertEquals(listOf("online ONLINE", "authentication Erika Expert"), app.drain())
    }

    @Test
    fun acceptingStartsAnAssistArSession() {
        val app = AppSide()
        RemoteSide.authenticate("Erika Expert")
        app.drain()
        app.authentication!!.callback.onAuthenticationResult(true)
        assertEquals(listOf("online CONNECTED", "started AssistARSessionImpl"), app.drain())
        assertTrue(app.session is AssistARSession)
        assertEquals(RemoteSide.session().id, app.session!!.sessionId)
    }

    @Test
    fun decliningStartsNoSession() {
        val app = AppSide()
        RemoteSide.authenticate("Erika Expert")
        app.drain()
        app.authentication!!.callback.onAuthenticationResult(false)
        assertEquals(emptyList<String>(), app.drain())
        assertNull(RemoteSide.session())
    }

    @Test
    fun thePartnerCancellingReachesOnAuthenticationCanceled() {
        val app = AppSide()
        RemoteSide.authenticate("Erika Expert")
        app.drain()
        RemoteSide.cancelAuthentication()
        assertEquals(listOf("authentication canceled"), app.drain())
    }

    @Test
    fun sessionCodeErrorsReachTheErrorCallback() {
        val app = AppSide()
        app.drain()
        RemoteSide.sessionCodeInvalid()
        RemoteSide.sessionCodeExpired()
        RemoteSide.sessionCodeClosed()
        assertEquals(listOf("error SESSION_CODE_INVALID", "error SESSION_CODE_EXPIRED", "error SESSION_CODE_CLOSED"),
            app.drain())
    }
}
