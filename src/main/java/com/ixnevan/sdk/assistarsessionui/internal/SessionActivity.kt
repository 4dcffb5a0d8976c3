/*
 * Hosts a PresenterContainerFragment for the session named in the intent extras, and closes itself
 * whenever AssistARSessionUI reports that the session is not running. In onStart the fragment is
 * created only if the container does not already hold one, using the session id, the initial mic
 * state and whether ARCore is installed. When the fragment reports a file-indicator click, the
 * activity opens DeliverFileBrowserActivity for a result and tells the fragment when that browser
 * closes. Back presses are offered first to the current fragment if it implements IInterceptBack.
 * On destroy, a delayed, unique background job is queued to move received files.
 */
package com.ixnevan.sdk.assistarsessionui.internal

import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.ar.core.ArCoreApk
import com.ixnevan.pilotpresenterlib.fragment.PresenterContainerFragment
import com.ixnevan.pilotpresenterlib.helper.MoveFilesWorker
import com.ixnevan.pilotsessionlib.helper.IInterceptBack
import com.ixnevan.sdk.assistarsessionui.AssistARSessionUI
import com.ixnevan.sdk.assistarsessionui.a.R
import com.ixnevan.sdk.assistarsessionui.databinding.TvActivitySessionBinding
import java.util.concurrent.TimeUnit

internal class SessionActivity : AppCompatActivity() {

    /**
     * These defaults, 0 and false, remain when the launching intent omits EXTRA_SESSION_ID or
     * EXTRA_INITIAL_MIC_MUTED, because onCreate passes the current value as the fallback.
     */
    private var sessionId = 0
    private var initialMicMuted = false

    /**
     * Registered in a property initializer so it exists before the activity reaches STARTED, as
     * the result API requires. The result code and data are ignored; the fragment is only told
     * that the browser closed.
     */
    private val registerForDeliverFileBrowserActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (fragment is PresenterContainerFragment) {
                fragment.onFileBrowserClosed()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, which attaches the fragments restored from saved state
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is PresenterContainerFragment) {
                // Setting the callback on every attach covers fragments newly added by
                // updateFragment and fragments restored after recreation, whose earlier lambda
                // pointed at the destroyed activity.
                fragment.onFileIndicatorClicked = {
                    onFileIndicatorClicked()
                }
            }
        }
        super.onCreate(savedInstanceState)

        val viewBinding = TvActivitySessionBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        sessionId = intent.getIntExtra(EXTRA_SESSION_ID, sessionId)
        initialMicMuted = intent.getBooleanExtra(EXTRA_INITIAL_MIC_MUTED, initialMicMuted)

        // Hardware volume keys adjust the media stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC

        // Cutout mode exists only from Android P onward; SHORT_EDGES lets the window extend into a
        // cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // The observer is bound to this activity's lifecycle and only receives updates while the
        // activity is started.
        AssistARSessionUI.isSessionRunning().observe(this) {
            if (!it) {
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Running this in onStart rather than onCreate rechecks the session every time the
        // activity becomes visible again.
        updateFragment()
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (currentFragment is IInterceptBack) {
            // A true result means the fragment consumed the back press, so the default handling is
            // skipped.
            if (currentFragment.onBackPressed()) {
                return
            }
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        moveReceivedFiles()
    }

    private fun updateFragment() {
        // A null value counts as not running, because the check is != true.
        if (AssistARSessionUI.isSessionRunning().value != true) {
            AssistARSessionUI.getLogger()?.e(TAG, "Session is not running, closing activity.")
            finish()
            return
        }

        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

        // A restored fragment already in the container is kept, so its state survives recreation
        // instead of being replaced.
        if (currentFragment !is PresenterContainerFragment) {
            val mainFragment =
                PresenterContainerFragment.newInstance(
                    sessionId,
                    isARCoreInstalled(),
                    false,
                    initialMicMuted,
                )

            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, mainFragment)
                .commit()
        }
    }

    private fun onFileIndicatorClicked() {
        val intent = Intent(this, DeliverFileBrowserActivity::class.java)
        registerForDeliverFileBrowserActivityResult.launch(intent)
    }

    /**
     * Only SUPPORTED_INSTALLED counts as installed; any other availability state, including
     * unknown or supported but not installed, yields false.
     */
    private fun isARCoreInstalled(): Boolean {
        return ArCoreApk.getInstance().checkAvailability(this) ==
                ArCoreApk.Availability.SUPPORTED_INSTALLED
    }

    private fun moveReceivedFiles() {
        val workManager: WorkManager = WorkManager.getInstance(application)
        // The job does not start until device storage is not low, in addition to the initial
        // delay.
        val constraints = Constraints.Builder().setRequiresStorageNotLow(true).build()
        val workerRequest = OneTimeWorkRequest.Builder(
            MoveFilesWorker::class.java
        )
            .setConstraints(constraints)
            .setInitialDelay(MOVE_FILES_WORKER_DELAY, TimeUnit.MILLISECONDS)
            .build()

        // KEEP leaves a queued or running job with the same name in place, so repeated destroys,
        // such as recreation on rotation, add no second pending move.
        workManager.enqueueUniqueWork(
            MOVE_FILES_WORKER_NAME,
            ExistingWorkPolicy.KEEP,
            workerRequest
        )
    }

    companion object {
        const val EXTRA_SESSION_ID = "sessionId"
        const val EXTRA_INITIAL_MIC_MUTED = "initialMicMuted"
        private const val TAG = "TV:SessionActivity"
        private const val MOVE_FILES_WORKER_NAME = "moveFilesToMediaStore"
        private const val MOVE_FILES_WORKER_DELAY = 5000L //ms
    }
}
