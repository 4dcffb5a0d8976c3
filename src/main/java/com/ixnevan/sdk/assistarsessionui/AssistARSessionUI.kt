/*
 * Serves as the process-wide entry point for an AR assistance session screen. The first time the
 * object is touched, its initializer registers the 3D marking models by asset path. It also routes
 * the shared LoggingWrapper into the logger of whichever session is current, and installs the
 * view-model and avatar loader factories that the UI libraries use. A caller sets currentSession,
 * which also updates the isSessionRunning LiveData, and then calls
 * createIntentForAssistARSessionActivity to get an Intent for SessionActivity; that call needs a
 * non-null session. ARCore support is checked once, polled until the answer is no longer
 * transient, and exposed as LiveData that starts at TRANSIENT.
 */
package com.ixnevan.sdk.assistarsessionui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.ar.core.ArCoreApk
import com.google.ar.core.exceptions.FatalException
import com.google.ar.core.exceptions.UnavailableException
import com.ixnevan.arpreferenceslib.SharedPreferencesRepository
import com.ixnevan.arsessioncommonlib.viewmodel.factory.ARSessionCommonViewModelFactoryImpl
import com.ixnevan.arsessioncommonlib.viewmodel.factory.ARSessionCommonViewModelFactoryManager
import com.ixnevan.avatarlib.view.RoundAvatarImageLoaderFactory
import com.ixnevan.avatarlib.view.RoundAvatarImageLoaderFactoryManager
import com.ixnevan.libs.sceneview.helper.LoggingWrapper
import com.ixnevan.pilotmarkinglib.marking.ModelRepository
import com.ixnevan.pilotmarkinglib.rendering.Models
import com.ixnevan.pilotpresenterlib.helper.DeliverFileHelper
import com.ixnevan.pilotpresenterlib.viewmodel.factory.PilotPresenterViewModelFactoryImpl
import com.ixnevan.pilotpresenterlib.viewmodel.factory.PilotPresenterViewModelFactoryManager
import com.ixnevan.pilotsessionlib.viewmodel.factory.PilotSessionViewModelFactory
import com.ixnevan.pilotsessionlib.viewmodel.factory.PilotSessionViewModelFactoryImpl
import com.ixnevan.pilotsessionlib.viewmodel.factory.PilotSessionViewModelFactoryManager
import com.ixnevan.pilottoolbarlib.helper.IVoiceCommandHelper
import com.ixnevan.sdk.assistarsessionui.internal.SessionActivity
import com.ixnevan.sdk.screensharing.AssistARSession
import com.ixnevan.sdk.screensharing.Logger

/**
 * Being a Kotlin object, all state here is shared by the whole process.
 */
object AssistARSessionUI {

    /**
     * Mirrors whether currentSession is set; only the currentSession setter writes it, and it
     * starts false.
     */
    private val isSessionRunning = MutableLiveData<Boolean>(false)
    /**
     * Starts at TRANSIENT and is set to SUPPORTED or UNSUPPORTED when checkArAvailability gets a
     * non-transient answer.
     */
    private val isARCoreSupported = MutableLiveData<ARCoreSupport>(ARCoreSupport.TRANSIENT)

    /**
     * Stops a second polling chain from starting; it is never reset, so the result is computed
     * once per process.
     */
    private var arCoreAvailabilityCheckStarted = false

    /**
     * The logger interface.
     */
    private var logger: Logger? = null

    var currentSession: AssistARSession? = null
        set(value) {
            field = value
            // LiveData.setValue must run on the main thread, so assigning currentSession from
            // another thread throws; assigning null reports false.
            isSessionRunning.value = value != null
        }

    /**
     * Returns the mutable LiveData itself, so code in this module can also write to it.
     */
    internal fun isSessionRunning(): MutableLiveData<Boolean> {
        return isSessionRunning
    }

    internal fun getLogger(): Logger? {
        // Null whenever no session is set, so log lines sent through LoggingWrapper at that time
        // are dropped.
        return currentSession?.logger
    }

    /**
     * Runs once, on first access to the object, so models and factories are registered before any
     * session screen or ARCore query uses them.
     */
    init {
        load3DModels()

        LoggingWrapper.setLog(object : LoggingWrapper.ILog {
            override fun logDebug(tag: String, message: String) {
                // Each level maps to the matching Logger method, and a fixed prefix is added to
                // the tag.
                getLogger()?.d("TV:$tag", message)
            }

            override fun log(tag: String, message: String) {
                getLogger()?.i("TV:$tag", message)
            }

            override fun logWarning(tag: String, message: String) {
                getLogger()?.w("TV:$tag", message)
            }

            override fun logError(tag: String, message: String) {
                getLogger()?.e("TV:$tag", message)
            }
        })

        ARSessionCommonViewModelFactoryManager.initViewModelFactory(ARSessionCommonViewModelFactoryImpl())
        PilotPresenterViewModelFactoryManager.initViewModelFactory(createPilotPresenterViewModelFactory())
        PilotSessionViewModelFactoryManager.initViewModelFactory(createPilotSessionViewModelFactory())
        RoundAvatarImageLoaderFactoryManager.initLoaderFactory(RoundAvatarImageLoaderFactory())
    }

    private fun createPilotPresenterViewModelFactory(): PilotPresenterViewModelFactoryImpl {
        return PilotPresenterViewModelFactoryImpl(null, true)
    }

    private fun createPilotSessionViewModelFactory(): PilotSessionViewModelFactory {
        // Reports voice commands as unsupported and returns empty strings for every lookup.
        val voiceCommandhelper = object : IVoiceCommandHelper {

            override fun getVoiceCommand(speechDescription: String): String {
                return ""
            }

            override fun voiceCommandsSupportedOnDevice(): Boolean {
                return false
            }

            override fun getDisableNumbersAndShowHelpString(): String {
                return ""
            }
        }

        return PilotSessionViewModelFactoryImpl(true, false, voiceCommandhelper)
    }

    private fun load3DModels() {
        // Set the available models in the model repository
        // Add all the models to the repository to be able to use specific ones during runtime
        // Pilot marking models
        ModelRepository.addAvailableModel(Models.ARROW_PILOT, "models/arrow.obj", null)
        // Each of NUMBER_1 to NUMBER_9 maps to its own digit mesh.
        ModelRepository.addAvailableModel(Models.NUMBER_1, "models/roboto_digit_1.obj", null)
        ModelRepository.addAvailableModel(Models.NUMBER_2, "models/roboto_digit_2.obj", null)
        ModelRepository.addAvailableModel(Models.NUMBER_3, "models/roboto_digit_3.obj", null)
        ModelRepository.addAvailableModel(Models.NUMBER_4, "models/roboto_digit_4.obj", null)
        ModelRepository.addAvailableModel(Models.NUMBER_5, "models/roboto_digit_5.obj", null)
        ModelRepository.addAvailableModel(Models.NUMBER_6, "models/roboto_digit_6.obj", null)
        ModelRepository.addAvailableModel(Models.NUMBER_7, "models/roboto_digit_7.obj", null)
        ModelRepository.addAvailableModel(Models.NUMBER_8, "models/roboto_digit_8.obj", null)
        ModelRepository.addAvailableModel(Models.NUMBER_9, "models/roboto_digit_9.obj", null)
        ModelRepository.addAvailableModel(Models.TEXT_INDICATOR, "models/text_indicator_shape.obj", null)
        ModelRepository.addAvailableModel(Models.TEXT_INDICATOR_BACKGROUND, "models/text_indicator_background.obj", null)
        // ARROW_LIFEAR reuses the same arrow mesh as ARROW_PILOT under a separate key.
        ModelRepository.addAvailableModel(Models.ARROW_LIFEAR, "models/arrow.obj", null)
        ModelRepository.addAvailableModel(Models.THUMBS_UP, "models/emoji_thumbs_up.obj", null)
        ModelRepository.addAvailableModel(Models.THUMBS_DOWN, "models/emoji_thumbs_down.obj", null)
        ModelRepository.addAvailableModel(Models.HEART, "models/emoji_heart.obj", null)
        ModelRepository.addAvailableModel(Models.THINKING_FACE, "models/emoji_thinking_face.obj", null)
        ModelRepository.addAvailableModel(Models.CHECK_MARK, "models/emoji_check_mark.obj", null)
        ModelRepository.addAvailableModel(Models.CROSS_MARK, "models/emoji_cross_mark.obj", null)
        ModelRepository.addAvailableModel(Models.DOWNLOADED_OBJECT, "models/downloaded_object.obj", null)
    }

    fun createIntentForAssistARSessionActivity(context: Context, storageFolderName: String): Intent {
        // The folder name is stored on a shared helper, so each new intent replaces the value
        // globally.
        DeliverFileHelper.setStorageFolderName(storageFolderName)
        val sessionPreferences =
            context.getSharedPreferences(context.packageName + "_TeamViewer", Context.MODE_PRIVATE)
        // The repository is rebound to that file on every call, before the activity is started.
        SharedPreferencesRepository.init(sessionPreferences)

        val intent = Intent(context, SessionActivity::class.java)

        // Throws NullPointerException when currentSession is null, so a session must be assigned
        // before this is called.
        currentSession!!.let {
            with(intent) {
                putExtra("sessionId", it.sessionId)
                // Only the session id and the initial microphone mute state are carried in the
                // intent extras.
                putExtra("initialMicMuted", it.isMicrophoneInitiallyMuted())
            }
        }
        return intent
    }

    fun isARCoreSupported(context: Context): LiveData<ARCoreSupport> {
        // Only the first call starts a check; later calls return the same LiveData, which may
        // still hold TRANSIENT while polling continues.
        if (!arCoreAvailabilityCheckStarted) {
            checkArAvailability(context)
        }

        return isARCoreSupported
    }

    fun isARCoreInstalled(context: Context): Boolean {
        // Returns true only for SUPPORTED_INSTALLED; a transient answer, a supported but not
        // installed device, or an unsupported one all give false.
        return ArCoreApk.getInstance().checkAvailability(context) == ArCoreApk.Availability.SUPPORTED_INSTALLED
    }

    @Throws(IllegalStateException::class, UnavailableException::class, FatalException::class)
    fun requestInstallationOfArCore(activity: Activity): Boolean {
        val status = ArCoreApk.getInstance()?.requestInstall(activity, true)
        // True means ARCore started its install flow; INSTALLED, meaning ARCore is already
        // present, gives false.
        return status == ArCoreApk.InstallStatus.INSTALL_REQUESTED
    }

    private fun checkArAvailability(context: Context) {
        // Set before querying, so the delayed re-queries do not count as new checks.
        arCoreAvailabilityCheckStarted = true

        // Check that ARCore is supported or already installed.
        // the check can be repeated if a synchronous check sets the status to transient.
        ArCoreApk.getInstance().checkAvailability(context).let { availability ->
            if (availability.isTransient) {
                // Re-query at 5Hz while we check if ARCore is supported or installed.
                Handler(Looper.getMainLooper()).postDelayed({
                    // Reschedules itself every 200 ms, about 5 times a second, until ARCore gives
                    // a non-transient answer, with no retry limit.
                    checkArAvailability(context)
                }, 200)
            } else {
                // For example, SUPPORTED_NOT_INSTALLED counts as supported, while
                // UNSUPPORTED_DEVICE_NOT_CAPABLE gives UNSUPPORTED; this write needs the main
                // thread, which the posted retries run on.
                isARCoreSupported.value =
                    if (availability.isSupported) ARCoreSupport.SUPPORTED else ARCoreSupport.UNSUPPORTED
            }
        }
    }
}
