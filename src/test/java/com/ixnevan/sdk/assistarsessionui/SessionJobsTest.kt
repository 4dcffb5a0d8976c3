package com.ixnevan.sdk.assistarsessionui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.ar.core.ArCoreApk
import com.ixnevan.pilotmarkinglib.marking.ModelRepository
import com.ixnevan.pilotpresenterlib.fragment.PresenterContainerFragment
import com.ixnevan.pilotpresenterlib.fragment.PresenterFragment
import androidx.appcompat.app.AlertDialog
import com.ixnevan.pilotsessionlib.adapter.FullParticipantListAdapter
import com.ixnevan.pilotsessionlib.fragment.FullParticipantListFragment
import com.ixnevan.pilotsessionlib.fragment.ParticipantListBottomSheetFragment
import com.ixnevan.pilotsessionlib.fragment.ParticipantListSideSheetFragment
import com.ixnevan.pilotsessionlib.ui.elements.ParticipantView
import com.ixnevan.sdk.assistarsessionui.a.R
import com.ixnevan.sdk.assistarsessionui.internal.SessionActivity
import com.ixnevan.sdk.screensharing.AppSide
import com.ixnevan.sdk.screensharing.AssistARSession
import com.ixnevan.sdk.screensharing.TeamViewerSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import standin.nativecore.PilotRemoteSide
import standin.nativecore.PilotSessionState
import standin.nativecore.RemoteSide
import java.time.Duration

/** The activity as the system re-creates it from its saved state (on rotation, or after reclaiming it in the
 *  background). Its destroy uses WorkManager, which the device starts with the app (the manifest's start-up
 *  provider) and Robolectric leaves to the test: what an earlier test's app started goes first. */
fun <T : Activity> ActivityController<T>.recreated(): ActivityController<T> {
    listOf(WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance",
        AppInitializer::class.java to "sInstance").forEach { (type, field) ->
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.bosch.visualconnectpro.androidx-startup")
    val state = Bundle()
    pause().stop().saveInstanceState(state).destroy()
    return Robolectric.buildActivity(get().javaClass, get().intent).setup(state)
}

/** The in-session jobs, each from the session's start as the app makes it (SDKManager's session callback). */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {
    companion object {
        private var uiStarted = false
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var session: ActivityController<SessionActivity>
    private val activity get() = session.get()
    private val sessionId get() = AssistARSessionUI.currentSession!!.sessionId

    @Before
    fun installApp() {
        // a fresh process: AssistARSessionUI registers the 3D models once at its start (another test of this
        // sandbox may have registered them before)
        if (!uiStarted) {
            (ModelRepository::class.java.getDeclaredField("availableModel").apply { isAccessible = true }
                .get(null) as HashMap<*, *>).clear()
            uiStarted = true
        }
        TeamViewerSdk.instance = null
        AssistARSessionUI.currentSession = null
        ArCoreApk.availability = ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        // the scene's render loop asks for every next frame: frames run only when a test lets time pass
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun endSession() {
        if (RemoteSide.session() != null) RemoteSide.endSession()
        idle()
    }

    private var sdk: AppSide? = null

    /** Runs what was posted; when the SDK reports the session ended, the app's callback clears the current session. */
    private fun idle() {
        if (sdk?.drain()?.contains("ended") == true) AssistARSessionUI.currentSession = null
        // a paused Choreographer leaves the traversal's sync barrier in the queue: let frames run
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    /** The expert's call is accepted; as the app's session callback does, the SDK's session becomes
     *  AssistARSessionUI's current one and SessionActivity starts with the intent built for it. */
    private fun startSession(grant: Boolean = true): SessionActivity {
        val sdk = AppSide().also { sdk = it }
        RemoteSide.authenticate("Erika Expert")
        sdk.drain()
        sdk.authentication!!.callback.onAuthenticationResult(true)
        sdk.drain()
        AssistARSessionUI.currentSession = sdk.session as AssistARSession
        val intent = AssistARSessionUI.createIntentForAssistARSessionActivity(app, "Received")
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        session = Robolectric.buildActivity(SessionActivity::class.java, intent).setup()
        idle()
        return activity
    }

    private inline fun <reified T : Fragment> FragmentActivity.find(): T? = allFragments().filterIsInstance<T>().firstOrNull()

    private fun FragmentActivity.allFragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** The presenter toolbar's items in the order its view model adds them. */
    private fun toolbarItem(index: Int): View =
        activity.findViewById<ViewGroup>(R.id.toolbar).getChildAt(index).findViewById(R.id.buttonImageView)

    private fun micMuted() = PilotSessionState.of(sessionId).cell(PilotSessionState.MIC_MUTED).bool()

    @Test
    fun theSessionScreenOpensWithThePresenterViewAndAsksForCameraAndMicrophoneWhoseDenialEndsTheSession() {
        ArCoreApk.availability = ArCoreApk.Availability.SUPPORTED_INSTALLED
        startSession(grant = false)
        assertNotNull(activity.find<PresenterContainerFragment>())
        assertNotNull(activity.find<PresenterFragment>()?.view)
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.toList().containsAll(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)))
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            asked.requestedPermissions.map { PackageManager.PERMISSION_DENIED }.toIntArray())
        idle()
        assertNull(RemoteSide.session())
    }

    @Test
    fun withoutArCoreTheSessionScreenOpensWithThePresenterView() {
        startSession()
        assertNotNull(activity.find<PresenterFragment>()?.view)
        assertNotNull(RemoteSide.session())
    }

    @Test
    fun participantsShowInTheStripAndTheFullListAsABottomSheet() {
        startSession()
        val erika = PilotRemoteSide.addParticipant(sessionId, "Erika Expert", "", PilotSessionState.EXPERT)
        PilotRemoteSide.addParticipant(sessionId, "Victor Viewer", "", PilotSessionState.VIEWER)
        idle()
        val strip = activity.findViewById<ViewGroup>(R.id.participant_list)
        fun initials() = (0 until strip.childCount).map {
            (strip.getChildAt(it) as ParticipantView).findViewById<TextView>(R.id.participant_profile_text_view).text.toString()
        }
        assertTrue(initials().toString(), initials().containsAll(listOf("EE", "VV")))
        activity.findViewById<View>(R.id.open_participant_list_button).performClick()
        idle()
        val sheet = activity.find<ParticipantListBottomSheetFragment>()!!
        val names = sheet.dialog!!.findViewById<ViewGroup>(R.id.full_participant_list_recyclerview_experts)
        assertEquals("Erika Expert", names.getChildAt(0).findViewById<TextView>(R.id.full_participant_list_item_name).text)
        assertEquals("Viewers (1)", sheet.dialog!!.findViewById<TextView>(R.id.full_participant_list_viewers_headline).text)
        // a row the list binds again, as when it recycles it, stops hearing what it showed before
        val experts = names as RecyclerView
        val adapter = experts.adapter as FullParticipantListAdapter
        val row = adapter.onCreateViewHolder(experts, 0)
        val observers = activity.find<FullParticipantListFragment>()!!.lifecycle as LifecycleRegistry
        adapter.onBindViewHolder(row, 0)
        val heard = observers.observerCount
        adapter.onBindViewHolder(row, 0)
        assertEquals(heard, observers.observerCount)
        // the closed sheet's list no longer hears of participants coming and going; the strip still does
        sheet.dismiss()
        idle()
        PilotRemoteSide.addParticipant(sessionId, "Wanda Viewer", "", PilotSessionState.VIEWER)
        idle()
        PilotRemoteSide.removeParticipant(sessionId, erika)
        idle()
        assertTrue(initials().toString(), initials().contains("WV") && !initials().contains("EE"))
        // re-created (as on rotation) with the sheet open, the list's own close still closes it
        activity.findViewById<View>(R.id.open_participant_list_button).performClick()
        idle()
        session = session.recreated()
        idle()
        activity.find<ParticipantListBottomSheetFragment>()!!.dialog!!.findViewById<View>(R.id.full_participant_list_dismiss).performClick()
        idle()
        assertNull(activity.find<ParticipantListBottomSheetFragment>())
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletTheFullParticipantListIsASideSheetClosedByTouchingOutside() {
        startSession()
        PilotRemoteSide.addParticipant(sessionId, "Erika Expert", "", PilotSessionState.EXPERT)
        idle()
        activity.findViewById<View>(R.id.open_participant_list_button).performClick()
        idle()
        assertNotNull(activity.find<ParticipantListSideSheetFragment>())
        assertEquals("Erika Expert", activity.findViewById<ViewGroup>(R.id.full_participant_list_recyclerview_experts)
            .getChildAt(0).findViewById<TextView>(R.id.full_participant_list_item_name).text)
        activity.findViewById<View>(R.id.touch_outside).performClick()
        idle()
        assertNull(activity.find<ParticipantListSideSheetFragment>())
        // re-created (as on rotation) with the list open, both the list's own close and touching outside close it
        for (close in listOf(R.id.full_participant_list_dismiss, R.id.touch_outside)) {
            activity.findViewById<View>(R.id.open_participant_list_button).performClick()
            idle()
            session = session.recreated()
            idle()
            activity.findViewById<View>(close).performClick()
            idle()
            assertNull(activity.find<ParticipantListSideSheetFragment>())
        }
    }

    @Test
    fun theSessionIsLeftFromTheToolbar() {
        startSession()
        toolbarItem(0).performClick() // CLOSE_SESSION
        idle()
        assertNull(RemoteSide.session())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backAsksBeforeLeavingTheSession() {
        startSession()
        activity.onBackPressed()
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertNotNull(RemoteSide.session())
        activity.onBackPressed()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        idle()
        assertNull(RemoteSide.session())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theScreenClosesWhenTheRemoteSideEndsTheSession() {
        startSession()
        RemoteSide.endSession()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMicrophoneIsMutedAndUnmutedFromTheToolbar() {
        startSession()
        val before = micMuted()
        val mic = toolbarItem(4) // TOGGLE_MICROPHONE
        mic.performClick()
        idle()
        assertEquals(!before, micMuted())
        mic.performClick()
        idle()
        assertEquals(before, micMuted())
    }

    @Test
    fun theRecordingConsentIsAskedAndAllowedOrDenied() {
        startSession()
        PilotRemoteSide.askRecordingConsent(sessionId)
        idle()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(true, PilotRemoteSide.recordingConsent(sessionId))
        PilotRemoteSide.askRecordingConsent(sessionId)
        idle()
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(false, PilotRemoteSide.recordingConsent(sessionId))
    }
}
