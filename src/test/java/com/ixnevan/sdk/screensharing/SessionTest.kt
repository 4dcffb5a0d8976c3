package com.ixnevan.sdk.screensharing

import com.ixnevan.arsessioncommonlib.swig.viewmodel.ARSessionCommonViewModelFactoryNative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.nativecore.RemoteSide

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private fun AppSide.startSession(): TeamViewerSession {
        RemoteSide.authenticate("Erika Expert")
        drain()
        authentication!!.callback.onAuthenticationResult(true)
        assertEquals(listOf("online CONNECTED", "started AssistARSessionImpl"), drain())
        return session!!
    }

    @Test
    fun theSessionEndsByDisconnectByTheLeaveSessionViewModelAndByThePartner() {
        val app = AppSide()
        app.drain()
        app.startSession().disconnect()
        assertEquals(listOf("ended", "online ONLINE"), app.drain())
        ARSessionCommonViewModelFactoryNative.GetLeaveSessionViewModel(app.startSession().sessionId).leaveSession()
        assertEquals(listOf("ended", "online ONLINE"), app.drain())
        app.startSession()
        RemoteSide.endSession()
        assertEquals(listOf("ended", "online ONLINE"), app.drain())
    }

    @Test
    fun theMicrophoneStateFollowsThePermissionAndTheUsersChoice() {
        val app = AppSide()
        val session = app.startSession()
        val states = mutableListOf<MicrophoneStateCallback.MicrophoneState>()
        // a listener may stop listening as it hears a state, while others still hear it
        session.addMicrophoneStateCallback(object : MicrophoneStateCallback {
            override fun onMicrophoneStateChanged(state: MicrophoneStateCallback.MicrophoneState) = session.removeMicrophoneStateCallback(this)
        })
        session.addMicrophoneStateCallback { states += it }
        assertEquals(MicrophoneStateCallback.MicrophoneState.DISABLED, session.microphoneState)

        session.onMicrophonePermissionGranted()
        session.enableMicrophone(true)
        val voip = ARSessionCommonViewModelFactoryNative.GetAudioVoipViewModel(session.sessionId)
        val micMuted = voip.IsMicMuted()
        app.drain()
        assertEquals(listOf(MicrophoneStateCallback.MicrophoneState.OFF, MicrophoneStateCallback.MicrophoneState.ON), states)
        assertEquals(false, micMuted.value)

        voip.setMicMuted(true)
        app.drain()
        assertEquals(MicrophoneStateCallback.MicrophoneState.OFF, session.microphoneState)
        assertEquals(true, micMuted.value)
    }

    @Test
    fun theSdksLogLinesReachTheAppsLogger() {
        val lines = mutableListOf<String>()
        val logger = object : Logger {
            override fun e(source: String, message: String) { lines += "E $message" }
            override fun w(source: String, message: String) { lines += "W $message" }
            override fun i(source: String, message: String) { lines += "I $message" }
            override fun d(source: String, message: String) { lines += "D $message" }
            override fun v(source: String, message: String) { lines += "V $message" }
        }
        val app = AppSide(logger)
        app.sdk.connectToSessionCode(123456789)
        app.drain()
        assertTrue(lines.toString(), lines.containsAll(listOf("I connect to session code 123456789", "E licence token refused")))
        assertTrue(lines.toString(), lines.any { it.startsWith("I Connectivity") })
    }
}
