/*
 * Routes each log call to the ILog set through setLog, or to android.util.Log at the matching
 * level while none is set.
 */
package com.ixnevan.libs.sceneview.helper

import android.util.Log

object LoggingWrapper {
	fun setLog(log: ILog) {
		// Replaces any earlier sink; nothing here resets it to null, so the Android fallback stops
		// once a sink is set.
		wrappedLog = log
	}

	fun LogDebug(tag: String, message: String) {
		if (wrappedLog != null) {
			wrappedLog?.logDebug(tag, message)
		} else {
			Log.d(tag, message)
		}
	}

	fun Log(tag: String, message: String) {
		if (wrappedLog != null) {
			wrappedLog?.log(tag, message)
		} else {
			// Plain Log maps to info level.
			Log.i(tag, message)
		}
	}

	fun LogWarning(tag: String, message: String) {
		if (wrappedLog != null) {
			wrappedLog?.logWarning(tag, message)
		} else {
			Log.w(tag, message)
		}
	}

	fun LogError(tag: String, message: String) {
		if (wrappedLog != null) {
			wrappedLog?.logError(tag, message)
		} else {
			Log.e(tag, message)
		}
	}

	interface ILog {
		fun log(tag: String, message: String)
		fun logDebug(tag: String, message: String)
		fun logWarning(tag: String, message: String)
		fun logError(tag: String, message: String)
	}

	private var wrappedLog: ILog? = null
}
