/*
 * Gives every caller the same private SharedPreferences file by name, so all callers read and
 * write one store.
 */
package com.bosch.visualconnectpro.helper

import android.content.Context
import android.content.SharedPreferences

object PreferenceManager {
	private const val SHARED_PREFERANCE_NAME = "visualConnect"

	fun getSharedPreferences(context: Context): SharedPreferences {
		return context.getSharedPreferences(SHARED_PREFERANCE_NAME, Context.MODE_PRIVATE)
	}
}
