/*
 * Hosts the main screen, which draws edge to edge with a panorama view behind a toolbar and a
 * fragment container, and swaps between a main fragment and a session code fragment according to
 * the view model's sessionCodeActive value. Session codes can come from the launching intent, from
 * later intents through onNewIntent, from the clipboard whenever the window gains focus, or from
 * the main fragment's callback. All of them go through connectToSessionCode, which checks the
 * format before it hands the code to the view model. The view model reports session code errors
 * through a callback that is set only between onResume and onPause, and each error is shown in a
 * dialog. The panorama view's rendering follows onStart, onStop and onDestroy.
 */
package com.bosch.visualconnectpro.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.bosch.visualconnectpro.R
import com.bosch.visualconnectpro.fragment.MainFragment
import com.bosch.visualconnectpro.fragment.SessionCodeFragment
import com.bosch.visualconnectpro.helper.IInterceptBack
import com.bosch.visualconnectpro.helper.PreferenceManager
import com.bosch.visualconnectpro.helper.SharedPreferencesRepository
import com.bosch.visualconnectpro.helper.UriHelper
import com.bosch.visualconnectpro.ui.PanoramaView
import com.bosch.visualconnectpro.viewmodel.MainWindowViewModel
import com.bosch.visualconnectpro.viewmodel.ViewModelsFactory
import com.google.android.material.appbar.MaterialToolbar
import com.ixnevan.libs.yal.Logging

class MainActivity : AppCompatActivity() {

    /**
     * Built on first access, which is inside onWindowFocusChanged, so the activity is already
     * fully created when its preferences are read.
     */
    private val sharedPreferencesRepository: SharedPreferencesRepository by lazy {
        SharedPreferencesRepository(PreferenceManager.getSharedPreferences(this))
    }
    /**
     * Assigned in onCreate only after the early-finish check, so it stays uninitialized in an
     * instance that closes itself at once.
     */
    private lateinit var viewModel: MainWindowViewModel
    /**
     * Nullable because an instance finished early in onCreate never creates the view, yet finish()
     * from onCreate still leads to onDestroy, where the safe call skips shutdown.
     */
    private var panoramaView: PanoramaView? = null

    companion object {
        private const val TAG = "MainActivity"
        /**
         * Must match the whole string: an optional lowercase s followed by exactly eight digits,
         * so s12345678 and 12345678 pass, while S12345678 and 1234567 fail.
         */
        private const val SESSION_CODE_FORMAT = "[s]?[0-9]{8}"
        private const val MAIN_FRAGMENT_TAG = "MainFragment"
        private const val SESSION_CODE_FRAGMENT_TAG = "SessionCodeFragment"
        private const val INTENT_EXTRA_SESSION_CODE = "sessionCode"
        private const val BOSCH_RESTART_NAME = "com.bosch.launch.visualconnectpro"

        /**
         * Builds an implicit intent on the restart action. When that action reaches a running
         * MainActivity, the clear-top and single-top flags deliver it to onNewIntent. A null code
         * is stored as an empty string, which connectToSessionCodeFromIntent ignores.
         */
        fun createSessionCodeIntent(sessionCode: String?): Intent {
            return Intent(BOSCH_RESTART_NAME).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(INTENT_EXTRA_SESSION_CODE, sessionCode ?: "")
            }
        }

        /**
         * Uses the same action and flags but adds no extra, so the receiving activity opens
         * without connecting.
         */
        fun createMainActivityIntent(): Intent {
            return Intent(BOSCH_RESTART_NAME).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // A launcher start while this activity is not the root of its task means the app is
        // already running, so this extra instance closes itself instead of stacking on top.
        if (isAppRunningAndStartedFromLauncher()) {
            finish()
            return
        }

        Logging.info(TAG, "onCreate")

        // Lets content draw behind the system bars; registerWindowInsetChanges then adds margins
        // so the toolbar and the fragment container stay clear of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        registerWindowInsetChanges()

        viewModel = ViewModelsFactory().getMainWindowViewModel(this)

        // Devices whose resources set portrait_only are locked to portrait.
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        initToolbar()
        initPanoramaView()

        // Runs only on a fresh start, because after a recreation the same intent would otherwise
        // connect a second time.
        if (savedInstanceState == null) {
            // Check if the app is called with session code
            connectToSessionCodeFromIntent(intent)
        }

        // LiveData delivers the current value once the activity is started, and then every change.
        viewModel.sessionCodeActive.observe(this) {
            if (it) {
                attachSessionCodeFragment()
            } else {
                attachMainFragment()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Rendering runs only while the activity is visible; onStop pauses it again.
        panoramaView?.resumeRendering()
    }

    override fun onResume() {
        super.onResume()
        // Installed on every resume and cleared in onPause, so the callback never points at a
        // paused activity and dialogs appear only in the foreground.
        viewModel.onSessionCodeError = { sessionCodeError ->
            val errorMessageId = when (sessionCodeError) {
                MainWindowViewModel.SessionCodeError.INVALID -> R.string.session_code_invalid
                MainWindowViewModel.SessionCodeError.EXPIRED -> R.string.session_code_expired
                MainWindowViewModel.SessionCodeError.CLOSED -> R.string.session_code_closed
                MainWindowViewModel.SessionCodeError.TOKEN_INVALID -> R.string.token_invalid
            }
            showSessionCodeError(errorMessageId)
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onSessionCodeError = null
    }

    override fun onStop() {
        super.onStop()
        panoramaView?.pauseRendering()
    }

    override fun onDestroy() {
        super.onDestroy()
        panoramaView?.shutdown()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logging.info(TAG, "onNewIntent")
        // A session code carried by an intent delivered to this existing instance is connected the
        // same way as on a fresh start.
        intent?.let { connectToSessionCodeFromIntent(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.intro -> {
                startActivity(Intent(this, IntroActivity::class.java))
                true
            }
            R.id.settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Checked on every focus gain, so a code copied elsewhere is picked up when the user
            // returns to the app.
            val sessionCode = UriHelper.tryGetLastSegmentFromClipboard(this)

            if (sessionCode.isNullOrEmpty()) {
                showIntroFirstStart()
            } else {
                // Switches off the first-start intro before connecting, so the intro will not open
                // over a clipboard session.
                sharedPreferencesRepository.shouldShowIntro.value = false
                connectToSessionCode(sessionCode)
            }
        }
    }

    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        // The fragment gets the first say: its onBackPressed is called only when it implements
        // IInterceptBack, and a true result consumes the press.
        if (currentFragment is IInterceptBack && currentFragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    private fun attachMainFragment() {
        // Reuses a MainFragment already registered under the tag, such as one restored after
        // recreation, instead of creating a second one.
        var currentFragment = getCurrentFragment()

        if (currentFragment !is MainFragment) {
            val mainFragment = supportFragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG)
                ?: MainFragment()

            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, mainFragment, MAIN_FRAGMENT_TAG)
                .commit()

            currentFragment = mainFragment
        }
        (currentFragment as MainFragment).setOnConnectToSessionCode {
            connectToSessionCode(it)
        }
    }

    private fun attachSessionCodeFragment() {
        // Nothing to do when the session code fragment is already displayed.
        if (getCurrentFragment() is SessionCodeFragment) {
            return
        }
        val sessionCodeFragment = supportFragmentManager.findFragmentByTag(SESSION_CODE_FRAGMENT_TAG)
            ?: SessionCodeFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, sessionCodeFragment, SESSION_CODE_FRAGMENT_TAG)
            .commit()
    }

    private fun getCurrentFragment() : Fragment? {
        return supportFragmentManager.findFragmentById(R.id.fragment_container)
    }

    private fun initToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.main_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Passes this activity for all three arguments of initialize, adds the view to its container
     * and keeps it for the lifecycle calls.
     */
    private fun initPanoramaView() {
        val panoramaView = PanoramaView(this).apply {
            initialize(this@MainActivity,this@MainActivity,this@MainActivity)
        }
        findViewById<FrameLayout>(R.id.main_panorama_container).addView(panoramaView)
        this.panoramaView = panoramaView
    }

    private fun registerWindowInsetChanges() {
        val rootLayout = findViewById<ConstraintLayout>(R.id.root_layout)
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { _, windowInsets ->
            val toolbar = findViewById<MaterialToolbar>(R.id.main_toolbar)
            // The cast requires the toolbar's parent to be a LinearLayout, and the container's
            // cast below requires a ConstraintLayout parent; any other parent throws
            // ClassCastException.
            val params = toolbar.layoutParams as LinearLayout.LayoutParams
            // The top system bar inset becomes the toolbar's top margin, so a 63 px status bar
            // pushes it 63 px down; the bottom inset likewise lifts the fragment container above
            // the navigation bar.
            params.topMargin = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            toolbar.layoutParams = params

            val bottomContainer = findViewById<FrameLayout>(R.id.fragment_container)
            val bottomContainerParams = bottomContainer.layoutParams as ConstraintLayout.LayoutParams
            bottomContainerParams.bottomMargin = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            bottomContainer.layoutParams = bottomContainerParams

            // Returned unconsumed, so child views still receive the insets.
            windowInsets
        }
    }

    private fun connectToSessionCodeFromIntent(sessionCodeIntent: Intent) {
        // Missing and empty extras are both skipped, so an intent without a code raises no error
        // dialog.
        sessionCodeIntent.getStringExtra(INTENT_EXTRA_SESSION_CODE)?.let { sessionCode ->
            if (sessionCode.isNotEmpty()) {
                connectToSessionCode(sessionCode)
            }
        }
    }

    private fun connectToSessionCode(sessionCode: String) {
        // Checks only the format; other failures come back later through onSessionCodeError.
        if (isValidSessionCode(sessionCode)) {
            viewModel.connectToSessionCode(sessionCode)
        } else {
            Logging.info(TAG, "Invalid session code.")
            showSessionCodeError(R.string.session_code_invalid)
        }
    }

    private fun isValidSessionCode(sessionCode: String): Boolean {
        // The regex is compiled again on each call.
        val regex = Regex(SESSION_CODE_FORMAT)
        return sessionCode.matches(regex)
    }

    private fun isAppRunningAndStartedFromLauncher(): Boolean {
        return !isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action == Intent.ACTION_MAIN
    }

    private fun showSessionCodeError(messageId: Int) {
        AlertDialog.Builder(this).run {
            setTitle(R.string.instant_support_failed_title)
            setMessage(messageId)
            // The neutral button only closes the dialog.
            setNeutralButton(R.string.ok) { _, _ ->
            }
            create()
        }.show()
    }

    /**
     * Returns true only when the intro was started; clearing the flag right afterwards makes the
     * start happen once.
     */
    private fun showIntroFirstStart() : Boolean {
        if (sharedPreferencesRepository.shouldShowIntro.value) {
            startActivity(Intent(this, IntroActivity::class.java))
            sharedPreferencesRepository.shouldShowIntro.value = false
            return true
        }
        return false
    }
}
