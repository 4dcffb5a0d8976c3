package com.bosch.visualconnectpro

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.bosch.visualconnectpro.activity.EventLogActivity
import com.bosch.visualconnectpro.activity.FileViewActivity
import com.bosch.visualconnectpro.activity.IncomingCallActivity
import com.bosch.visualconnectpro.activity.IntroActivity
import com.bosch.visualconnectpro.activity.MainActivity
import com.bosch.visualconnectpro.activity.SettingsActivity
import com.bosch.visualconnectpro.activity.WebsiteUrlHandlerActivity
import com.bosch.visualconnectpro.helper.PreferenceManager
import com.google.vr.sdk.widgets.pano.VrPanoramaView
import com.ixnevan.pilotmarkinglib.marking.ModelRepository
import com.ixnevan.sdk.assistarsessionui.AssistARSessionUI
import com.ixnevan.sdk.screensharing.TeamViewerSdk
import java.io.File
import java.time.Duration
import java.util.zip.ZipInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import standin.nativecore.NativeCore
import standin.nativecore.RemoteSide

/** The app's jobs, each run from MainActivity as the launcher starts it, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun installApp() {
        // a fresh process: no SDK built, no session; INTERNET is granted at install
        TeamViewerSdk.instance = null
        // tests run earlier in this JVM may have registered the 3D models the session UI registers at its start
        (ModelRepository::class.java.getDeclaredField("availableModel").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        // FileProvider keeps the roots of the first app it served; each test's app has its own folders
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        AssistARSessionUI.currentSession = null
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        // frames come as the host's clock moves on, so endless animations (the swipe hints) don't spin idle()
        ShadowChoreographer.setPaused(true)
    }

    /** Runs what is due and the frames of the next second, twice (what the first run schedules late, too). */
    private fun idle() = repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    private fun launch(introSeen: Boolean = true): ActivityController<MainActivity> {
        if (introSeen) {
            PreferenceManager.getSharedPreferences(app).edit().putBoolean("showIntroOnAppStart", false).commit()
        }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().also { idle() }
            .windowFocusChanged(true).also { idle() }
    }

    private fun <T : Activity> next(type: Class<T>): ActivityController<T> {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.connect(code: String) {
        findViewById<EditText>(R.id.edit_text_session_code).setText(code)
        findViewById<View>(R.id.button_connect).performClick()
        // the screen changes before any answer of the network comes
        supportFragmentManager.executePendingTransactions()
    }

    private fun MainActivity.showsCodeEntry() = findViewById<View>(R.id.edit_text_session_code)?.isShown == true

    private fun dialogMessage(): String {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        return dialog.findViewById<TextView>(android.R.id.message).text.toString()
    }

    private fun swipe(button: View) {
        val r = button.width / 2f
        val now = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r, r, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, r, 4 * r, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, r, 4 * r, 0))
    }

    @Test
    fun introShowsOnFirstStartAndFromTheMenuAndDoneClosesIt() {
        launch(introSeen = false)
        val intro = next(IntroActivity::class.java).get()
        assertEquals(app.getString(R.string.intro_page_code), intro.text(R.id.intro_text_view))
        intro.findViewById<View>(R.id.intro_done_button).performClick()
        assertTrue(intro.isFinishing)

        val main = launch(introSeen = false).get()
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(main).clickMenuItem(R.id.intro)
        next(IntroActivity::class.java)
    }

    @Test
    fun aBadCodeShowsTheInvalidCodeDialogAndAGoodOneWaitsUntilTheTokenIsRefused() {
        val main = launch().get()
        main.connect("1234")
        assertEquals(app.getString(R.string.session_code_invalid), dialogMessage())
        assertTrue(main.showsCodeEntry())

        main.connect("s12345678")
        assertEquals("s12345678", main.text(R.id.session_code_textview))
        idle()
        assertEquals(app.getString(R.string.token_invalid), dialogMessage())
        assertTrue(main.showsCodeEntry())
    }

    @Test
    fun waitingIsCancelledWithTheCloseButtonAndWithBack() {
        val main = launch().get()
        main.connect("12345678")
        main.findViewById<View>(R.id.session_code_close).performClick()
        main.supportFragmentManager.executePendingTransactions()
        assertTrue(main.showsCodeEntry())

        main.connect("12345678")
        main.onBackPressed()
        main.supportFragmentManager.executePendingTransactions()
        assertTrue(main.showsCodeEntry())
        assertFalse(main.isFinishing)
    }

    @Test
    fun theRemoteSideSessionCodeErrorsShowTheirDialogs() {
        val main = launch().get()
        main.connect("12345678")
        idle()
        RemoteSide.sessionCodeInvalid()
        idle()
        assertEquals(app.getString(R.string.session_code_invalid), dialogMessage())
        RemoteSide.sessionCodeExpired()
        idle()
        assertEquals(app.getString(R.string.session_code_expired), dialogMessage())
        RemoteSide.sessionCodeClosed()
        idle()
        assertEquals(app.getString(R.string.session_code_closed), dialogMessage())
    }

    @Test
    fun aWebsiteLinkOpensTheAppAndConnectsWithItsCode() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://pro.visualconnect.app/s12345678"))
            .addCategory(Intent.CATEGORY_BROWSABLE).addCategory(Intent.CATEGORY_DEFAULT)
        assertEquals(WebsiteUrlHandlerActivity::class.java.name,
            app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        assertTrue(Robolectric.buildActivity(WebsiteUrlHandlerActivity::class.java, link).setup().get().isFinishing)
        val forwarded = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(forwarded, 0)?.activityInfo?.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, forwarded).setup().get()
        main.supportFragmentManager.executePendingTransactions()
        assertEquals("s12345678", main.text(R.id.session_code_textview))

        Robolectric.buildActivity(WebsiteUrlHandlerActivity::class.java, Intent(Intent.ACTION_VIEW)).setup()
        val home = shadowOf(app).nextStartedActivity
        assertEquals("com.bosch.launch.visualconnectpro", home.action)
        assertFalse(home.hasExtra("sessionCode"))
    }

    @Test
    fun aLinkCopiedToTheClipboardConnectsWhenTheWindowGainsFocus() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://session.example/s12345678"))
        val main = launch(introSeen = false).get()
        main.supportFragmentManager.executePendingTransactions()
        assertEquals("s12345678", main.text(R.id.session_code_textview))
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anIncomingCallIsAcceptedOrDeclinedBySwipeOrBackAndClosesWhenTheRemoteSideCancels() {
        val main = launch().get()
        main.connect("12345678")
        idle()
        fun ring(): IncomingCallActivity {
            RemoteSide.authenticate("Erika Expert")
            idle()
            return next(IncomingCallActivity::class.java).get()
        }

        val call = ring()
        assertEquals("Erika Expert", call.text(R.id.display_name))
        swipe(call.findViewById(R.id.button_accept_call))
        idle()
        assertTrue(call.isFinishing)
        assertNotNull(RemoteSide.session())
        assertEquals("com.ixnevan.sdk.assistarsessionui.internal.SessionActivity",
            shadowOf(app).nextStartedActivity.component?.className)
        RemoteSide.endSession()
        idle()

        val declined = ring()
        swipe(declined.findViewById(R.id.button_decline_call))
        idle()
        assertTrue(declined.isFinishing)
        assertNull(RemoteSide.session())

        val backed = ring()
        backed.onBackPressed()
        idle()
        assertTrue(backed.isFinishing)
        assertNull(RemoteSide.session())

        val cancelled = ring()
        RemoteSide.cancelAuthentication()
        idle()
        assertTrue(cancelled.isFinishing)
    }

    @Test
    fun settingsOpenEachLegalTextInTheFileView() {
        shadowOf(launch().get()).clickMenuItem(R.id.settings)
        val settings = next(SettingsActivity::class.java).get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
        for ((key, title) in listOf(
            "KEY_CORPORATE_INFORMATION" to R.string.settings_corporate_information,
            "KEY_PRIVACY_NOTICE" to R.string.settings_privacy_notice,
            "KEY_LEGAL_NOTICE" to R.string.settings_legal_notice,
            "KEY_COPYRIGHT" to R.string.settings_copyright,
            "KEY_EULA" to R.string.settings_eula,
            "KEY_DPA" to R.string.settings_dpa
        )) {
            fragment.findPreference<Preference>(key)!!.performClick()
            val file = next(FileViewActivity::class.java).get()
            assertEquals(app.getString(title), file.title)
            assertTrue(key, file.text(R.id.text_view).startsWith(app.getString(title)))
        }
    }

    @Test
    fun theEventLogShowsTheLogAndMailsItsFilesZipped() {
        shadowOf(launch().get()).clickMenuItem(R.id.settings)
        val settings = next(SettingsActivity::class.java).get()
        (settings.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat)
            .findPreference<Preference>("KEY_LOG_FILE")!!.performClick()
        val log = next(EventLogActivity::class.java).get()
        assertTrue(log.text(R.id.logs_textview).contains("Opening logs view"))

        log.findViewById<View>(R.id.fab).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("support@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        val zip = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.bosch.visualconnectpro.fileprovider", zip.authority)
        assertEquals("files.zip", zip.lastPathSegment)
        // the host can't hand out file descriptors, so the shared file is read where the provider serves it from
        ZipInputStream(File(app.getExternalFilesDir(null), "export/files.zip").inputStream()).use { entries ->
            assertEquals("event.log", entries.nextEntry?.name)
            assertTrue(entries.readBytes().decodeToString().contains("Opening logs view"))
        }
    }

    @Test
    fun thePanoramaIsTheBackgroundOfTheHomeAndIncomingCallScreens() {
        fun panorama(activity: Activity, container: Int): VrPanoramaView {
            val view = activity.findViewById<FrameLayout>(container)
            val deadline = SystemClock.uptimeMillis() + 5000
            while (true) {
                idle()
                val panorama = ((view.getChildAt(0) as FrameLayout).getChildAt(0)) as VrPanoramaView
                if (panorama.drawable != null || SystemClock.uptimeMillis() > deadline) return panorama
                Thread.sleep(10)
            }
        }
        val main = launch().get()
        val home = (panorama(main, R.id.main_panorama_container).drawable as BitmapDrawable).bitmap
        assertEquals(128, home.width)

        main.connect("12345678")
        idle()
        RemoteSide.authenticate("Erika Expert")
        idle()
        val call = next(IncomingCallActivity::class.java).get()
        assertEquals(home, (panorama(call, R.id.panorama_container).drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun onlyEightDigitCodesWithAnOptionalLowercaseSConnect() {
        val main = launch().get()
        for (code in listOf("1234567", "123456789", "S12345678", "s1234567a", "ss12345678", "")) {
            main.connect(code)
            assertEquals(code, app.getString(R.string.session_code_invalid), dialogMessage())
            ShadowDialog.getLatestDialog().dismiss()
            assertNull(code, TeamViewerSdk.instance)
        }
        for (code in listOf("12345678", "s12345678")) {
            main.connect(code)
            assertEquals(code, main.text(R.id.session_code_textview))
            idle()
        }
    }

    @Test
    fun onlySessionCodeAndTokenErrorsShowADialog() {
        val main = launch().get()
        main.connect("12345678")
        idle()
        ShadowDialog.getLatestDialog().dismiss()
        // the core's other errors: SHAREFILES_* (4-7) and NETWORK_ERROR (8)
        for (code in 4..8) {
            NativeCore.sdk.error(code)
            idle()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
        assertTrue(main.showsCodeEntry())
    }
}
