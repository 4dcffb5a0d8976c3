/*
 * Holds a process-wide repository that exposes app settings as typed preference objects over one
 * SharedPreferences store. Each property binds a key constant to a default value. Reads and writes
 * go straight to the store, so nothing is cached here, and two repositories over the same store
 * see the same values. init must be called before getInstance, and calling it again replaces the
 * held instance.
 */
package com.ixnevan.arpreferenceslib

import android.content.SharedPreferences

/**
 * The store is passed only to the preference objects and is not kept as a field here.
 */
class SharedPreferencesRepository(sharedPreferences: SharedPreferences) {

    val everAskedCameraPermission = BooleanPreference(sharedPreferences, KEY_CAMERA_PERMISSION_REQUESTED_AT_LEAST_ONCE, false)
    val everAskedAudioPermission = BooleanPreference(sharedPreferences, KEY_AUDIO_PERMISSION_REQUESTED_AT_LEAST_ONCE, false)
    val shouldShowMissingCameraPermissionSnackbar = BooleanPreference(sharedPreferences, KEY_SHOW_CAMERA_PERMISSION_SNACKBAR, false)
    val shouldShowMissingAudioPermissionSnackbar = BooleanPreference(sharedPreferences, KEY_SHOW_AUDIO_PERMISSION_SNACKBAR, false)
    val isSessionMinimizeScreenModeEnabled = BooleanPreference(sharedPreferences, KEY_IS_SESSION_MINIMIZE_SCREEN_MODE_ENABLED, false)
    /**
     * Stored under the string "CRASH_OCCURED" (see KEY_CRASH_LAST_RUN).
     */
    val hasPendingCrashReport = BooleanPreference(sharedPreferences, KEY_CRASH_LAST_RUN, false)
    val showPlaneAndFeaturePoints = BooleanPreference(sharedPreferences, KEY_PLANE_AND_FEATURE_POINTS_VISIBILITY, false)
    /**
     * The intro and prompt flags default to true, so they apply on a fresh install until something
     * sets them false.
     */
    val shouldShowIntro = BooleanPreference(sharedPreferences, KEY_SHOULD_SHOW_INTRO_THIS_TIME, true)
    val shouldShowMarkingIntro = BooleanPreference(sharedPreferences, KEY_SHOULD_SHOW_MARKING_INTRO, true)
    val shouldShowMessageWhenMarkingFailed = BooleanPreference(sharedPreferences, KEY_SHOULD_SHOW_MESSAGE_WHEN_MARKING_FAILED, true)
    val arCoreIsSupported = BooleanPreference(sharedPreferences, KEY_ARCORE_SUPPORTED, false)
    val serviceTermsRevision = StringPreference(sharedPreferences, KEY_SERVICE_TERMS_REVISION, "")
    val customModuleConfigId = StringPreference(sharedPreferences, KEY_SERVICE_TERMS_CONFIG_ID, "")
    val wasInstantAppOnLastAppStart = BooleanPreference(sharedPreferences, KEY_WAS_INSTANT_APP_ON_LAST_APP_START, false)
    val isEulaAccepted = BooleanPreference(sharedPreferences, KEY_EULA_ACCEPTED, false)
    val shouldReadClipboard = BooleanPreference(sharedPreferences, KEY_SHOULD_READ_CLIPBOARD, true)
    val shouldShowTextRecognitionPrivacyPopUp = BooleanPreference(sharedPreferences, KEY_SHOULD_SHOW_TEXT_RECOGNITION_PRIVACY_POPUP, true)

    val showAdvancedSettings = BooleanPreference(sharedPreferences, KEY_SHOW_ADVANCED_SETTINGS, false)
    val showInSessionStats = BooleanPreference(sharedPreferences, KEY_ADVANCED_SHOW_IN_SESSION_STATS, false)
    val forceCompatibilityMode = BooleanPreference(sharedPreferences, KEY_ADVANCED_FORCE_COMPATIBLITY_MODE, false)

    /**
     * Key strings are persisted on the device; changing one orphans values saved under the old
     * string, and reads then return the default.
     */
    companion object {
        const val KEY_TERMS_OF_SERVICE_VISIBILITY = "KEY_TERMS_OF_SERVICE_VISIBILITY"
        const val KEY_PLANE_AND_FEATURE_POINTS_VISIBILITY = "KEY_PLANE_AND_FEATURE_POINTS_VISIBILITY"
        const val KEY_LOG_FILE = "KEY_LOG_FILE"
        const val KEY_SHOW_ADVANCED_SETTINGS = "KEY_SHOW_ADVANCED_SETTINGS"
        const val KEY_IS_SESSION_MINIMIZE_SCREEN_MODE_ENABLED = "KEY_IS_SESSION_MINIMIZE_SCREEN_MODE_ENABLED"
        const val KEY_ADVANCED_SHOW_IN_SESSION_STATS = "KEY_ADVANCED_SHOW_IN_SESSION_STATS"
        const val KEY_ADVANCED_FORCE_COMPATIBLITY_MODE = "KEY_ADVANCED_FORCE_COMPATIBLITY_MODE"
        const val KEY_ADVANCED = "KEY_ADVANCED"
        const val KEY_SHOW_AUDIO_PERMISSION_SNACKBAR = "KEY_SHOW_AUDIO_PERMISSION_SNACKBAR"

        private const val KEY_CAMERA_PERMISSION_REQUESTED_AT_LEAST_ONCE = "KEY_CAMERA_PERMISSION_REQUESTED_AT_LEAST_ONCE"
        private const val KEY_AUDIO_PERMISSION_REQUESTED_AT_LEAST_ONCE = "KEY_AUDIO_PERMISSION_REQUESTED_AT_LEAST_ONCE"
        private const val KEY_SHOW_CAMERA_PERMISSION_SNACKBAR = "KEY_SHOW_CAMERA_PERMISSION_SNACKBAR"
        // The stored string differs from the constant's name; it must stay as it is to keep
        // reading existing values.
        private const val KEY_CRASH_LAST_RUN = "CRASH_OCCURED"
        private const val KEY_EULA_ACCEPTED = "KEY_EULA_ACCEPTED"
        private const val KEY_SHOULD_SHOW_INTRO_THIS_TIME = "KEY_SHOULD_SHOW_INTRO_THIS_TIME"
        private const val KEY_SHOULD_SHOW_MARKING_INTRO = "KEY_SHOULD_SHOW_MARKING_INTRO"
        private const val KEY_SHOULD_SHOW_MESSAGE_WHEN_MARKING_FAILED = "KEY_SHOULD_SHOW_MESSAGE_WHEN_MARKING_FAILED"
        private const val KEY_ARCORE_SUPPORTED = "KEY_ARCORE_SUPPORTED"
        private const val KEY_SERVICE_TERMS_REVISION = "KEY_SERVICE_TERMS_REVISION"
        private const val KEY_SERVICE_TERMS_CONFIG_ID = "KEY_SERVICE_TERMS_CONFIG_ID"
        private const val KEY_WAS_INSTANT_APP_ON_LAST_APP_START = "KEY_WAS_INSTANT_APP_ON_LAST_APP_START"
        private const val KEY_SHOULD_READ_CLIPBOARD = "KEY_SHOULD_READ_CLIPBOARD"
        private const val KEY_SHOULD_SHOW_TEXT_RECOGNITION_PRIVACY_POPUP = "KEY_SHOULD_SHOW_TEXT_RECOGNITION_PRIVACY_POPUP"

        // Null until init runs.
        private var instance: SharedPreferencesRepository? = null

        // Each call builds a new repository; callers that already fetched the old one, such as
        // PermissionHelper's field, keep it.
        fun init(sharedPreferences: SharedPreferences) {
            instance = SharedPreferencesRepository(sharedPreferences)
        }

        // Throws NullPointerException when init has not been called.
        fun getInstance() = instance!!
    }
}
