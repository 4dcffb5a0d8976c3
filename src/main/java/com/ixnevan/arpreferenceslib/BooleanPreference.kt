/*
 * Exposes one boolean key of a SharedPreferences store as a property: each read queries the store
 * with the default, and each write goes through apply.
 */
package com.ixnevan.arpreferenceslib

import android.content.SharedPreferences
import androidx.core.content.edit

class BooleanPreference(private val sharedPreferences: SharedPreferences, private val key: String, private val defaultValue: Boolean) {

    var value: Boolean
        get() = sharedPreferences.getBoolean(key, defaultValue)
        set(value) = saveBoolean(value)

    /**
     * The KTX edit uses apply by default, so the new value is visible in memory at once and
     * reaches disk in the background.
     */
    private fun saveBoolean(newValue: Boolean) = sharedPreferences.edit {
        putBoolean(key, newValue)
    }
}
