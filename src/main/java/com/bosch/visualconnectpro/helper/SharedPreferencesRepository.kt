package com.bosch.visualconnectpro.helper

import android.content.SharedPreferences
import androidx.core.content.edit

// Repository class that provides access to local shared preferences (e.g. UI state)
class SharedPreferencesRepository(sharedPreferences: SharedPreferences) {
    // Shared preference for if intro has been shown
    val shouldShowIntro = BooleanPreference(
        sharedPreferences,
        KEY_SHOULD_SHOW_INTRO,
        true
    )

    /**
     * Provides utility methods to store information on SharedPreferences.
     */
    class BooleanPreference(
        private val sharedPreferences: SharedPreferences,
        private val key: String,
        private val defaultValue: Boolean
    ) {
        var value: Boolean
            get() = sharedPreferences.getBoolean(key, defaultValue)
            set(value) = saveBoolean(value)

        private fun saveBoolean(newValue: Boolean) {
            sharedPreferences.edit {
                putBoolean(key, newValue)
            }
        }
    }

    companion object {
        private const val KEY_SHOULD_SHOW_INTRO = "showIntroOnAppStart"
    }
}
