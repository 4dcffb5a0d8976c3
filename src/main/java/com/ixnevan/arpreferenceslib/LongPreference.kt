/*
 * Exposes one long key of a SharedPreferences store as a property: reads fall back to the default,
 * and writes are applied asynchronously.
 */
package com.ixnevan.arpreferenceslib

import android.content.SharedPreferences
import androidx.core.content.edit

class LongPreference(private val sharedPreferences: SharedPreferences, private val key: String, private val defaultValue: Long) {

    var value: Long
        get() = sharedPreferences.getLong(key, defaultValue)
        set(value) = this.saveLong(value)

    private fun saveLong(newValue: Long) = sharedPreferences.edit {
        putLong(key, newValue)
    }
}
