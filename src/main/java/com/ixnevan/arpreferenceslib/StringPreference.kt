/*
 * Exposes one string key of a SharedPreferences store as a non-null property: reads fall back to
 * the default, and writes are applied asynchronously.
 */
package com.ixnevan.arpreferenceslib

import android.content.SharedPreferences
import androidx.core.content.edit

class StringPreference(private val sharedPreferences: SharedPreferences, private val key: String, private val defaultValue: String) {

    /**
     * getString can return null when the stored value is null, so the elvis operator returns the
     * default and the property type stays non-null.
     */
    var value: String
        get() = sharedPreferences.getString(key, defaultValue) ?: defaultValue
        set(value) = saveString(value)

    private fun saveString(newValue: String) = sharedPreferences.edit {
        putString(key, newValue)
    }
}
