package com.ixnevan.pilotpresenterlib

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.Camera
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.ar.core.ArCoreApk
import com.ixnevan.arpreferenceslib.SharedPreferencesRepository
import com.ixnevan.arsessioncommonlib.swig.viewmodel.MarkerTypeNative
import com.ixnevan.libs.sceneview.SceneView
import com.ixnevan.pilotpresenterlib.fragment.PresenterCamViewContainerFragment
import com.ixnevan.pilotpresenterlib.fragment.ArInfoFragment
import com.ixnevan.pilotpresenterlib.fragment.LiveMarkingIntroduction
import com.ixnevan.pilotpresenterlib.fragment.PresenterFragment
import com.ixnevan.pilotpresenterlib.helper.DeliverFileHelper
import com.ixnevan.pilotpresenterlib.fragment.SessionStatsFragment
import com.ixnevan.pilotpresenterlib.fragment.TextRecognitionDialogFragment
import com.ixnevan.pilotpresenterlib.fragment.TutorialMarkingIntroduction
import com.ixnevan.pilotpresenterlib.fragment.VideoStreamConfigFragment
import com.ixnevan.pilotpresenterlib.ui.deliverfiles.DeliverFileIndicator
import com.ixnevan.pilotpresenterlib.viewmodel.PresenterViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.ToolbarPresenterViewModel
import com.ixnevan.pilotsessionlib.fragment.ScreenSharingFragment
import com.ixnevan.pilotsessionlib.ui.elements.OpenGLView
import com.ixnevan.sdk.assistarsessionui.AssistARSessionUI
import com.ixnevan.sdk.assistarsessionui.a.R
import com.ixnevan.sdk.assistarsessionui.internal.DeliverFileBrowserActivity
import com.ixnevan.sdk.assistarsessionui.internal.SessionActivity
import com.ixnevan.sdk.assistarsessionui.recreated
import com.ixnevan.sdk.screensharing.AppSide
import com.ixnevan.sdk.screensharing.AssistARSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import standin.nativecore.PilotRemoteSide
import standin.nativecore.PilotSessionState
import standin.nativecore.RemoteSide
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.time.Duration

/** The presenter's in-session jobs, each from the session screen the app opens when the expert's call is accepted. */
@RunWith(RobolectricTestRunner::class)
class PresenterJobsTest {
    private var sessionId = 0
    private lateinit var controller: ActivityController<SessionActivity>
    private val activity get() = controller.get()

    @After
    fun resetDevice() {
        if (RemoteSide.session() != null) RemoteSide.endSession()
        idle()
        Camera.lensView = null
        ArCoreApk.availability = ArCoreApk.Availability.SUPPORTED_INSTALLED
        ShadowChoreographer.setPaused(false)
    }

    private fun openSessionScreen(arCore: Boolean = false, settings: () -> Unit = {}) {
        // the render loop runs on frames the test gives; left running it never lets the looper idle
        ShadowChoreographer.setPaused(true)
        // FileProvider keeps the roots of the first app it served; each test's app has its own folders
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        if (!arCore) ArCoreApk.availability = ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE
        val app = AppSide()
        RemoteSide.authenticate("Erika Expert")
        app.drain()
        app.authentication!!.callback.onAuthenticationResult(true)
        app.drain()
        val session = app.session as AssistARSession
        sessionId = session.sessionId
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        AssistARSessionUI.currentSession = session
        val intent = AssistARSessionUI.createIntentForAssistARSessionActivity(context, "Received")
        settings()
        controller = Robolectric.buildActivity(SessionActivity::class.java, intent).setup()
        idle()
    }

    /** Lets a few frames' time pass: with the choreographer paused, frames and what they unblock run as the clock moves. */
    private fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /** The display's frames: the scene view renders the camera image. */
    private fun renderFrames() {
        val sceneView = activity.findViewById<SceneView>(R.id.scene_view)
        repeat(3) {
            sceneView.doFrame(System.nanoTime())
            idle()
        }
    }

    /** A finger on the scene view, a moment after the last (no double tap): down at the first point, through the
     *  others, up at the last; then frames. */
    private fun touch(vararg points: Pair<Float, Float>) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout().toLong()))
        val sceneView = activity.findViewById<SceneView>(R.id.scene_view)
        val down = SystemClock.uptimeMillis()
        (points.toList() + points.last()).forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.size) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            sceneView.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, action, x, y, 0))
        }
        renderFrames()
    }

    private fun <T : Fragment> find(type: Class<T>, fm: FragmentManager = activity.supportFragmentManager): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(type, it.childFragmentManager) }

    private val presenterFragment get() = find(PresenterFragment::class.java)!!
    private val presenterViewModel get() = ViewModelProvider(presenterFragment)[PresenterViewModel::class.java]

    @Test
    fun aDeliveredFileShowsOnTheIndicatorAndOpensFromTheBrowser() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        openSessionScreen()
        val indicator = activity.findViewById<DeliverFileIndicator>(R.id.deliverFilesIndicator)
        assertEquals(View.GONE, indicator.visibility)

        PilotRemoteSide.deliverFile(sessionId, "manual.txt", ByteArray(10000) { 'a'.code.toByte() })
        idle()
        assertEquals(View.VISIBLE, indicator.visibility)
        assertEquals(View.VISIBLE, indicator.findViewById<View>(R.id.new_file_dot).visibility)
        assertEquals(100, indicator.findViewById<android.widget.ProgressBar>(R.id.indicator_progress_bar).progress)

        indicator.performClick()
        val browserIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val browser = Robolectric.buildActivity(DeliverFileBrowserActivity::class.java, browserIntent).setup().get()
        idle()
        val list = browser.findViewById<RecyclerView>(R.id.browser_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("manual.txt", item.findViewById<TextView>(R.id.file_item_name).text)

        item.performClick()
        val open = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("com.bosch.visualconnectpro.fileprovider", open.data!!.authority)
        // re-created (as on rotation), the screen's indicator still opens the browser
        controller = controller.recreated()
        idle()
        activity.findViewById<View>(R.id.deliverFilesIndicator).performClick()
        assertEquals(DeliverFileBrowserActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)

        // when the ended session's screen is gone, the worker (started above) moves the file to Downloads
        RemoteSide.endSession()
        idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val downloads = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        fun moved() = activity.contentResolver.query(downloads, null, "_display_name = ? AND relative_path = ? AND is_pending = 0",
            arrayOf("manual.txt", "Download/Received"), null)?.use { if (it.moveToFirst()) it.getLong(0) else null }
        repeat(100) { if (moved() == null) { idle(); Thread.sleep(100) } }
        val content = activity.contentResolver.openInputStream(ContentUris.withAppendedId(downloads, moved()!!))!!
        assertEquals(10000, content.use { it.readBytes().size })
        assertTrue(DeliverFileHelper.getStorageDirectory(activity)!!.list()!!.isEmpty())
    }

    @Test
    fun theFreezeButtonAndTheExpertsPauseFreezeTheImage() {
        openSessionScreen()
        renderFrames()
        activity.findViewById<View>(R.id.freezeButton).performClick()
        idle()
        assertTrue(presenterViewModel.isFrozenValue())
        activity.findViewById<View>(R.id.freezeButton).performClick()
        idle()
        assertTrue(!presenterViewModel.isFrozenValue())

        PilotRemoteSide.pauseVideo(sessionId)
        idle()
        assertTrue(presenterViewModel.isFrozenValue())
    }

    @Test
    fun theExpertZoomsAndLightsTheCamera() {
        openSessionScreen()
        PilotRemoteSide.setZoom(sessionId, 2)
        PilotRemoteSide.setTorch(sessionId, true)
        idle()
        val handler = PresenterFragment::class.java.getDeclaredField("noArCameraHandler")
            .apply { isAccessible = true }.get(presenterFragment)!!
        val camera = handler.javaClass.getDeclaredField("camera").apply { isAccessible = true }.get(handler)
            as androidx.camera.core.Camera
        assertEquals(0.5f, camera.cameraControl.linearZoom)
        assertTrue(camera.cameraControl.torchOn)
    }

    @Test
    fun sessionStatisticsShowWhenTheSettingIsOn() {
        openSessionScreen { SharedPreferencesRepository.getInstance().showInSessionStats.value = true }
        val stats = find(SessionStatsFragment::class.java)!!
        assertTrue(stats.requireView().findViewById<TextView>(R.id.videoStreamInfoTextView).text.contains("Bandwidth"))

        stats.requireView().findViewById<View>(R.id.videoStreamConfigButton).performClick()
        idle()
        val config = find(VideoStreamConfigFragment::class.java)!!
        val fps = config.requireView().findViewById<RadioGroup>(R.id.config_fps_radio_button_group)
        assertTrue(fps.childCount > 0)
        // re-created (as on rotation) while open, the dialog shows its choices again
        controller = controller.recreated()
        idle()
        val restored = find(VideoStreamConfigFragment::class.java)!!
        assertEquals(fps.childCount, restored.requireView().findViewById<RadioGroup>(R.id.config_fps_radio_button_group).childCount)
        restored.requireView().findViewById<View>(R.id.config_confirm_button).performClick()
        idle()
        assertNull(find(VideoStreamConfigFragment::class.java))
    }

    @Test
    fun theExpertsScreenShareShowsWithAnnotationsAndToolbarUntilTheExpertStopsIt() {
        openSessionScreen()
        PilotRemoteSide.setScreenSharing(sessionId, true)
        idle()
        val sharing = find(ScreenSharingFragment::class.java)!!
        assertNull(find(PresenterFragment::class.java))
        val screen = sharing.requireView().findViewById<ViewGroup>(R.id.screen_sharing_container).getChildAt(0)
            as OpenGLView
        val toolbar = sharing.requireView().findViewById<ViewGroup>(R.id.toolbar)
        toolbar.getChildAt(toolbar.childCount - 1).performClick() // the main button expands the toolbar
        idle()
        val removeAll = toolbar.getChildAt(1) // REMOVE_ALL_ANNOTATIONS
        assertEquals(View.VISIBLE, toolbar.getChildAt(0).visibility) // CLOSE_SESSION
        assertEquals(View.GONE, removeAll.visibility)

        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 110f,
            MotionEvent.ACTION_UP to 110f).forEach { (action, x) ->
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + x.toLong(), action, x, 100f, 0))
        }
        idle()
        assertEquals(1, PilotRemoteSide.annotations(sessionId).size)
        assertEquals(View.VISIBLE, removeAll.visibility)
        removeAll.findViewById<View>(R.id.buttonImageView).performClick()
        idle()
        assertEquals(0, PilotRemoteSide.annotations(sessionId).size)

        PilotRemoteSide.setScreenSharing(sessionId, false)
        idle()
        assertNull(find(ScreenSharingFragment::class.java))
        assertNotNull(find(PresenterFragment::class.java))
    }

    /** The camera looks at [lines] in black on white. */
    private fun pointCameraAt(vararg lines: String) {
        val image = BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, 480, 640)
            color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.BOLD, 32)
            lines.forEachIndexed { i, line -> drawString(line, 160, 310 + 50 * i) }
            dispose()
        }
        Camera.lensView = Bitmap.createBitmap(image.getRGB(0, 0, 480, 640, null, 0, 480), 480, 640, Bitmap.Config.ARGB_8888)
    }

    private fun textDialog() = find(TextRecognitionDialogFragment::class.java)

    /** Lets frames render and the recogniser's thread work through them until the text dialog shows. */
    private fun renderUntilTextDialog(): TextView {
        val recogniser = (PresenterFragment::class.java.getDeclaredField("grabbedSceneHandlerThread")
            .apply { isAccessible = true }.get(presenterFragment) as HandlerThread).looper
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(recogniser).idle()
            textDialog()?.let {
                shadowOf(recogniser).idle() // a frame still being read ends before the test goes on
                idle()
                return it.requireView().findViewById(R.id.text_recognition_edit_text_view)
            }
        }
        throw AssertionError("no text recognised")
    }

    @Test
    fun textInACameraFrameIsRecognisedThenRetriedEditedAndSent() {
        openSessionScreen()
        pointCameraAt("HELLO 42", "Valve B7")
        PilotRemoteSide.offerTextRecognition(sessionId)
        idle()
        val toolbar = ViewModelProvider(find(PresenterCamViewContainerFragment::class.java)!!)[ToolbarPresenterViewModel::class.java]
        assertTrue(toolbar.getItem(ToolbarPresenterViewModel.ToolbarItemId.TOGGLE_TEXT_RECOGNITION.ordinal)!!.isVisible)
        activity.findViewById<ViewGroup>(R.id.toolbar).getChildAt(1).findViewById<View>(R.id.buttonImageView).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() // privacy
        idle()
        assertTrue(presenterViewModel.isTextRecognitionEnabledValue())

        assertEquals("HELLO 42\nValve B7", renderUntilTextDialog().text.toString().trim())
        pointCameraAt("Valve B7")
        textDialog()!!.requireView().findViewById<View>(R.id.retry_button).performClick()
        idle()
        assertNull(textDialog())
        val editText = renderUntilTextDialog()
        assertEquals("Valve B7", editText.text.toString().trim())

        editText.text = "Valve B8"
        textDialog()!!.requireView().findViewById<View>(R.id.send_button).performClick()
        idle()
        assertEquals(listOf("Valve B8\n"), PilotRemoteSide.textsReceived(sessionId))
        assertTrue(!presenterViewModel.isTextRecognitionEnabledValue())
    }

    @Test
    fun arOnboardingThenTheMarkingTutorialOnceAndTheSinglePageIntroAfter() {
        openSessionScreen(arCore = true)
        // ARCore found the floor in the first frames: the scanning hint has gone, the tutorial shows its first step
        val hint = find(ArInfoFragment::class.java)!!.requireView().findViewById<TextView>(R.id.screen_info_text)
        assertEquals(activity.getString(R.string.ar_info_scan_surfaces), hint.text)
        assertEquals(View.GONE, hint.visibility)
        val tutorial = find(TutorialMarkingIntroduction::class.java)!!.requireView()
        assertEquals(View.VISIBLE, tutorial.findViewById<View>(R.id.instruction_arrow).visibility)

        val sceneView = activity.findViewById<SceneView>(R.id.scene_view)
        val (w, h) = sceneView.width.toFloat() to sceneView.height.toFloat()
        touch(w / 2 to h * 0.8f)
        assertEquals(View.VISIBLE, tutorial.findViewById<View>(R.id.instruction_draw).visibility)
        touch(w * 0.2f to h * 0.9f, w * 0.3f to h * 0.93f, w * 0.4f to h * 0.9f, w * 0.5f to h * 0.93f)
        assertEquals(View.VISIBLE, tutorial.findViewById<View>(R.id.instruction_record).visibility)
        tutorial.findViewById<View>(R.id.instruction_record_click_area).performClick()
        idle()
        assertNull(find(TutorialMarkingIntroduction::class.java))
        assertTrue(!SharedPreferencesRepository.getInstance().shouldShowMarkingIntro.value)

        // the next session: the single page, closed by its button
        RemoteSide.endSession()
        idle()
        openSessionScreen(arCore = true)
        renderFrames()
        find(LiveMarkingIntroduction::class.java)!!.requireView().findViewById<View>(R.id.confirm_button).performClick()
        idle()
        assertNull(find(LiveMarkingIntroduction::class.java))
    }

    @Test
    fun markersArePlacedByTouchRemovedFromTheToolbarAndTheExpertsShowWithTheirText() {
        openSessionScreen(arCore = true)
        val sceneView = activity.findViewById<SceneView>(R.id.scene_view)
        val (w, h) = sceneView.width.toFloat() to sceneView.height.toFloat()
        fun markers() = PilotRemoteSide.markers(sessionId).map { it["markerType"] }
        touch(w / 2 to h * 0.8f)
        touch(w * 0.2f to h * 0.9f, w * 0.3f to h * 0.93f, w * 0.4f to h * 0.9f, w * 0.5f to h * 0.93f)
        assertEquals(listOf(MarkerTypeNative.Arrow.swigValue(), MarkerTypeNative.FreeHand.swigValue()), markers())

        fun toolbarItem(id: ToolbarPresenterViewModel.ToolbarItemId) =
            activity.findViewById<ViewGroup>(R.id.toolbar).getChildAt(id.ordinal).findViewById<View>(R.id.buttonImageView)
        toolbarItem(ToolbarPresenterViewModel.ToolbarItemId.REMOVE_LAST_MARKER).performClick()
        idle()
        assertEquals(listOf(MarkerTypeNative.Arrow.swigValue()), markers())

        // the expert's numbered arrow appears selected; the text the expert gives it shows in the text box
        val expert = PilotRemoteSide.addParticipant(sessionId, "Erika Expert", "", PilotSessionState.EXPERT)
        PilotRemoteSide.placeMarker(sessionId, expert, MarkerTypeNative.Arrow.swigValue(), 0.8, 0.9, 1)
        renderFrames()
        val theirs = PilotRemoteSide.markers(sessionId).last()
        assertEquals(MarkerTypeNative.Arrow.swigValue() to expert, theirs["markerType"] to theirs["participantId"])
        PilotRemoteSide.setMarkerText(sessionId, theirs["id"] as Long, "Open this valve")
        idle()
        val textBox = activity.findViewById<View>(R.id.additionalMarkerInfo)
        assertEquals(View.VISIBLE, textBox.visibility)
        assertEquals("Open this valve", textBox.findViewById<TextView>(R.id.content_text_view).text.toString())
        assertEquals("1. ", textBox.findViewById<TextView>(R.id.digit_text_view).text.toString())

        toolbarItem(ToolbarPresenterViewModel.ToolbarItemId.REMOVE_ALL_MARKERS).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(emptyList<Any>(), markers())
        assertEquals(View.GONE, textBox.visibility)
    }
}
