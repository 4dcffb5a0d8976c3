package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow

import android.os.Looper
import com.ixnevan.arsessioncommonlib.swig.viewmodel.ARSessionCommonViewModelFactoryNative
import com.ixnevan.pilotpresenterlib.swig.viewmodel.factory.PilotPresenterViewModelFactoryNative
import com.ixnevan.sdk.screensharing.AppSide
import com.ixnevan.swigcallbacklib.IntSignalCallbackImpl
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallbackImpl
import com.ixnevan.swigcallbacklib.VoidSignalCallbackImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.nativecore.PilotRemoteSide
import standin.nativecore.PilotSessionState
import standin.nativecore.RemoteSide

@RunWith(RobolectricTestRunner::class)
class SessionWindowViewModelsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val events = mutableListOf<String>()

    /** The expert connects and the user accepts: a pilot session starts (behind the licence-token check). */
    private fun startSession(): Int {
        val app = AppSide()
        RemoteSide.authenticate("Erika Expert")
        app.drain()
        app.authentication!!.callback.onAuthenticationResult(true)
        app.drain()
        return app.session!!.sessionId
    }

    private fun drain(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return events.toList().also { events.clear() }
    }

    private fun indexCallback(name: String) = object : UnsignedIntSignalCallbackImpl() {
        override fun OnCallback(value: Long) {
            events += "$name $value"
        }
    }

    private fun voidCallback(name: String) = object : VoidSignalCallbackImpl() {
        override fun OnCallback() {
            events += name
        }
    }

    @Test
    fun participantsJoinAndLeaveTheListWithTheirNameAndRole() {
        val id = startSession()
        val list = CommonSessionWindowViewModelFactory.getParticipantListViewModel(id)
        list.RegisterOnParticipantAdded(indexCallback("added"))
        list.RegisterOnParticipantRemoved(indexCallback("removed"))
        assertEquals(listOf("added 0"), drain())
        assertEquals(ParticipantRole.Presenter, list.GetParticipantViewModel(0).GetRole().value)

        val expert = PilotRemoteSide.addParticipant(id, "Erika Expert", "", PilotSessionState.EXPERT)
        assertEquals(listOf("added 1"), drain())
        assertEquals(2L, list.GetNumberOfParticipants())
        val participant = list.GetParticipantViewModel(1)
        assertEquals("Erika Expert", participant.GetName().value)
        assertEquals(ParticipantRole.Expert, participant.GetRole().value)

        // a later listener hears of everyone present
        CommonSessionWindowViewModelFactory.getParticipantListViewModel(id).RegisterOnParticipantAdded(indexCallback("again"))
        assertEquals(listOf("again 0", "again 1"), drain())

        PilotRemoteSide.removeParticipant(id, expert)
        assertEquals(listOf("removed 1"), drain())
        assertEquals(1L, list.GetNumberOfParticipants())
    }

    @Test
    fun aDeliveredFileIsWrittenUnderTheRootPathWithProgressThenFinished() {
        val id = startSession()
        CommonSessionWindowViewModelFactory.getClassicalFileTransferSetupViewModel().SetRootPath(folder.root.absolutePath)
        val transfer = CommonSessionWindowViewModelFactory.getClassicalFileTransferViewModel(id)
        transfer.RegisterForDownloadProgress(object : IntSignalCallbackImpl() {
            override fun OnCallback(value: Int) {
                events += "progress $value"
            }
        })
        transfer.RegisterForDownloadFinished(voidCallback("finished"))

        val file = PilotRemoteSide.deliverFile(id, "manual.txt", ByteArray(6000) { 'a'.code.toByte() })
        assertEquals(listOf("progress 68", "progress 100", "finished"), drain())
        assertEquals(6000L, file.length())
        assertEquals("manual.txt", transfer.GetFileName())
        assertEquals(file.absolutePath, transfer.GetFilePath())
        assertEquals(1f, transfer.GetProgress())
    }

    @Test
    fun recordingConsentAndRecognisedTextReachTheRemoteSide() {
        val id = startSession()
        val recording = CommonSessionWindowViewModelFactory.getSessionRecordingViewModel(id)
        recording.RegisterForRecordingPermissionRequest(voidCallback("asked"))
        PilotRemoteSide.askRecordingConsent(id)
        assertEquals(listOf("asked"), drain())
        recording.ConfirmRecordingRequest(true)
        assertEquals(true, PilotRemoteSide.recordingConsent(id))

        val textRecognition = CommonSessionWindowViewModelFactory.getTextRecognitionViewModel(id)
        PilotRemoteSide.offerTextRecognition(id)
        textRecognition.RegisterForClientHasTextRecognitionFeature(voidCallback("feature"))
        assertEquals(listOf("feature"), drain())
        textRecognition.SendText("PUMP 3")
        assertEquals(listOf("PUMP 3"), PilotRemoteSide.textsReceived(id))
    }

    @Test
    fun sharedSessionStateShowsInEveryViewModel() {
        val id = startSession()
        val toolbar = CommonSessionWindowViewModelFactory.getToolbarServerViewModel(id)
        val textRecognitionOn = toolbar.GetTextRecognitionEnabled().apply { observeForever {} }
        val zoom = toolbar.GetZoomLevel().apply { observeForever {} }
        val camera = PilotPresenterViewModelFactoryNative.GetCameraControlViewModel(id)
        val torch = camera.GetFlashLightState().apply { observeForever {} }
        val micMuted = toolbar.MicMuted().apply { observeForever {} }

        PilotPresenterViewModelFactoryNative.GetTextRecognitionStateViewModel(id).SetTextRecognitionEnabled(true)
        PilotRemoteSide.setZoom(id, 3)
        PilotRemoteSide.setTorch(id, true)
        ARSessionCommonViewModelFactoryNative.GetAudioVoipViewModel(id).setMicMuted(false)
        drain()
        assertEquals(false, micMuted.value)
        assertEquals(true, textRecognitionOn.value)
        assertEquals(3, zoom.value)
        assertEquals(true, torch.value)
        assertEquals(3, camera.GetZoomLevel().value)

        val trigger = CommonSessionWindowViewModelFactory.getScreenSharingTriggerViewModel(id)
        val sharing = trigger.ScreenSharingActive().apply { observeForever {} }
        PilotRemoteSide.setScreenSharing(id, true)
        val annotations = CommonSessionWindowViewModelFactory.getScreenSharingAnnotationsViewModel(id)
        annotations.StartAnnotationDrawing()
        annotations.DrawNextAnnotationPoint(0.25, 0.5)
        drain()
        assertEquals(true, sharing.value)
        assertTrue(toolbar.IsRemoveAnnotationsVisible().value!!)
        assertEquals(1, PilotRemoteSide.annotations(id).size)
        PilotRemoteSide.setScreenSharing(id, false)
        drain()
        assertEquals(false, sharing.value)

        // once the session has ended the remote side can't act in it
        RemoteSide.endSession()
        assertThrows(IllegalStateException::class.java) { PilotRemoteSide.setZoom(id, 1) }
    }
}
