package com.ixnevan.pilotpresenterlib.swig.viewmodel

import android.os.Looper
import com.ixnevan.arsessioncommonlib.swig.callbacks.ISelectedMarkerDataUpdateSignalCallback
import com.ixnevan.arsessioncommonlib.swig.callbacks.MarkerData
import com.ixnevan.arsessioncommonlib.swig.viewmodel.MarkerTypeNative
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.FreeHandDrawingData
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.FreeHandDrawingSignalCallbackImpl
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkerDataChanges
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkerDataChangesSignalCallbackImpl
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkingDataAR
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkingSignalCallbackImpl
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantWithColor
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantWithColorSignalCallbackImpl
import com.ixnevan.pilotpresenterlib.swig.viewmodel.factory.PilotPresenterViewModelFactoryNative
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.CommonSessionWindowViewModelFactory
import com.ixnevan.sdk.screensharing.AppSide
import com.ixnevan.swigcallbacklib.VoidSignalCallbackImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.nativecore.PilotRemoteSide
import standin.nativecore.PilotSessionState
import standin.nativecore.RemoteSide

@RunWith(RobolectricTestRunner::class)
class PresenterViewModelsTest {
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

    @Test
    fun theExpertsMarkersAndColoursReachTheMarkingViewModel() {
        val id = startSession()
        val marking = PilotPresenterViewModelFactoryNative.GetMarkingViewModel(id)
        val local = marking.localParticipantId
        assertNotEquals(0L, local)
        assertEquals(local, PilotPresenterViewModelFactoryNative.GetMarkingViewModel(id).localParticipantId)

        // the app names each marker it shows through the marking view model, as the presenter view model does
        marking.registerForMarking(object : MarkingSignalCallbackImpl() {
            override fun OnCallback(data: MarkingDataAR) {
                marking.AddArrow(data.markingNumber.toLong(), data.participantId, 0xFF00FF00)
                events += "arrow ${data.markingNumber} ${data.x} ${data.y} ${data.participantId}"
            }
        })
        marking.registerForMarkerDataChanges(object : MarkerDataChangesSignalCallbackImpl() {
            override fun OnCallback(changes: MarkerDataChanges) {
                events += "data ${changes.hasData}"
            }
        })
        marking.registerForFreeHandDrawingPoint(object : FreeHandDrawingSignalCallbackImpl() {
            override fun OnCallback(data: FreeHandDrawingData) {
                events += "point ${data.x}"
            }
        })
        val expert = PilotRemoteSide.addParticipant(id, "Erika Expert", "", PilotSessionState.EXPERT)
        marking.RegisterForParticipantWithColorAdded(object : ParticipantWithColorSignalCallbackImpl() {
            override fun OnCallback(participant: ParticipantWithColor) {
                events += "colour ${participant.participantId} ${participant.color}"
            }
        }, true)
        assertEquals(listOf("colour $local PilotServer", "colour $expert PilotClient"), drain())

        PilotRemoteSide.placeMarker(id, expert, MarkerTypeNative.Arrow.swigValue(), 0.5, 0.25, 1)
        PilotRemoteSide.draw(id, expert, MarkerTypeNative.FreeHand.swigValue(), 0.0, 0.0, 0.1, 0.1, 0.2, 0.2)
        assertEquals(listOf("arrow 1 0.5 0.25 $expert", "point 0.1"), drain())
        val arrow = PilotRemoteSide.markers(id).single()["id"] as Long
        assertTrue(marking.AddDrawing(local, 0xFFFF0000) > arrow)

        val markerData = CommonSessionWindowViewModelFactory.getMarkerDataViewModel(id)
        markerData.registerForSelectedMarkerText(object : ISelectedMarkerDataUpdateSignalCallback() {
            override fun OnCallback(data: MarkerData?) {
                events += "selected ${data!!.markerAlive} ${data.text} ${data.digit} ${data.colorARGB}"
            }
        })
        PilotRemoteSide.setMarkerText(id, arrow, "Valve")
        marking.selectMarker(MarkerTypeNative.Arrow, expert, arrow)
        assertEquals(listOf("data true", "selected true Valve 1 ${0xFF00FF00}"), drain())
        marking.deleteAllMarkers(true, false)
        assertEquals(listOf(arrow), PilotRemoteSide.markers(id).map { it["id"] })
        marking.removeMarker(MarkerTypeNative.Arrow, expert, arrow, false)
        assertEquals(listOf("selected false  0 0"), drain())
    }

    @Test
    fun theStreamGrabsAtTheSizeForItsStateAndThePartnerPausesIt() {
        val id = startSession()
        val stream = PilotPresenterViewModelFactoryNative.GetVideoStreamViewModel(id)
        stream.RegisterForPauseVideo(object : VoidSignalCallbackImpl() {
            override fun OnCallback() {
                events += "pause"
            }
        })
        stream.setMaximumResolution(1280, 720, 640, 360)
        stream.setAppState(AppState.StreamRunning)
        assertEquals(listOf(true, 1280, 720), stream.nextGrabParameters.let { listOf(it.doNextGrab, it.width, it.height) })
        stream.setAppState(AppState.StreamPaused)
        assertEquals(640, stream.nextGrabParameters.width)
        stream.setAppState(AppState.StreamStopped_AppInBackground)
        assertFalse(stream.nextGrabParameters.doNextGrab)

        stream.defineNewVideoStreamDebugConfig(VideoStreamDebugConfig().apply { resolutionFactor = 0.5f; fps = 15 })
        stream.setAppState(AppState.StreamRunning)
        assertEquals(640, stream.nextGrabParameters.width)
        stream.processFrame(IntArray(4), 4, 2, 2)
        assertEquals(1L, PilotRemoteSide.framesReceived(id))
        assertTrue(stream.videoStreamDebugInfo.misc.contains("fps: 15"))

        PilotRemoteSide.pauseVideo(id)
        assertEquals(listOf("pause"), drain())
    }
}
