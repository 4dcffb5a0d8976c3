/*
 * Routes the screensharing SDK's log calls into the app's Logging, mapping each of the five levels
 * to its counterpart.
 */
package com.bosch.visualconnectpro.helper

import com.ixnevan.libs.yal.Logging
import com.ixnevan.sdk.screensharing.Logger

object SDKLoggingWrapper : Logger {
	override fun i(tag: String?, msg: String?) {
		Logging.info(nonNullify(tag), nonNullify(msg))
	}

	override fun w(tag: String?, msg: String?) {
		Logging.warning(nonNullify(tag), nonNullify(msg))
	}

	override fun v(tag: String?, msg: String?) {
		Logging.verbose(nonNullify(tag), nonNullify(msg))
	}

	override fun e(tag: String?, msg: String?) {
		Logging.error(nonNullify(tag), nonNullify(msg))
	}

	override fun d(tag: String?, msg: String?) {
		Logging.debug(nonNullify(tag), nonNullify(msg))
	}

	/**
	 * Null tags or messages become empty strings, so Logging always receives non-null values.
	 */
	private fun nonNullify(str: String?): String = str ?: ""
}
