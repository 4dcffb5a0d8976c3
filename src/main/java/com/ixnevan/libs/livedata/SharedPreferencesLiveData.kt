/*
 * Mirrors one SharedPreferences key as a MutableLiveData. Reads go through the preference map.
 * Writes go through an editor, and a change listener copies the stored value back into the
 * LiveData. The overridden setValue only stores the value and relies on that listener to update
 * observers.
 */
package com.ixnevan.libs.livedata

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/**
 * Observable preference that works similar to LiveData.
 */
@Suppress("UNCHECKED_CAST")
class SharedPreferencesLiveData<T>(private val sharedPreferences: SharedPreferences, private val key: String) : MutableLiveData<T>() {
    // Kept as a field so the same instance is registered and unregistered
    private val onPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (key == changedKey) {
            // super.setValue skips the overridden setValue, which would write the same value back
            // to preferences.
            super.setValue(currentValue)
        }
    }

    init {
        // Seeds the LiveData with the stored value, or null if the key is absent, before any
        // change arrives.
        super.setValue(currentValue)

        // The listener field is declared above init, so it is already initialised when it is
        // registered here.
        sharedPreferences.registerOnSharedPreferenceChangeListener(onPreferenceChangeListener)
    }

    /**
     * A missing key yields null. The cast to T is unchecked, so a stored value of another type
     * fails only where it is used as T.
     */
    private val currentValue: T?
        get() = sharedPreferences.all?.get(key) as T

    /**
     * Accepts Boolean, Int, Long, Float, String, String Set as values.
     */
    override fun setValue(value: T?) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        when (value) {
            null -> {
                editor.remove(key)
            }
            is Boolean -> {
                editor.putBoolean(key, value)
            }
            is String -> {
                editor.putString(key, value)
            }
            is Long -> {
                editor.putLong(key, value)
            }
            is Int -> {
                editor.putInt(key, value)
            }
            is Float -> {
                editor.putFloat(key, value)
            }
            else -> {
                // Sets whose elements are all String or null pass this check, and so does an empty
                // set.
                if (value.isStringSet()) {
                    editor.putStringSet(key, value as Set<String>)
                } else {
                    throw RuntimeException("Encountered unknown Preference type: ${value.javaClass}")
                }
            }
        }
        // apply commits asynchronously, and the registered listener then pushes the new value to
        // observers.
        editor.apply()
    }

    /**
     * Unregister on SharedPreference change listener.
     */
    fun finalize() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(onPreferenceChangeListener)
    }

    private fun <T> T.isStringSet(): Boolean {
        return this is Set<*> && this.all { it == null || it is String }
    }
}
