package com.bosch.visualconnectpro.helper

import android.content.ContentResolver
import android.content.Intent
import android.content.IntentFilter
import android.os.PatternMatcher

/**
 * Helper class around methods regarding handling of IntentFilters.
 */
object IntentFilterHelper {

	private const val INPUT_ACTION = Intent.ACTION_VIEW
	private val INPUT_CATEGORIES = listOf(
		Intent.CATEGORY_BROWSABLE,
		Intent.CATEGORY_DEFAULT
	)
	private val INPUT_SCHEMES = listOf("http", "https")
	const val INPUT_HOST = "pro.visualconnect.app"
	private const val SESSION_CODE_ID_PATTERN = "/s.*"

	/**
	 * Checks whether an intent matches the session code [IntentFilter] defined in the manifest file.
	 */
	fun doesIntentMatchSessionCodeManifestDeclaration(
		contentResolver: ContentResolver,
		intent: Intent,
		tag: String
	): Boolean = doesIntentMatchIntentFilter(
		contentResolver,
		SESSION_CODE_ID_PATTERN,
		intent,
		tag
	)

	/**
	 * Checks whether an intent matches an [IntentFilter] created with the given arguments.
	 */
	private fun doesIntentMatchIntentFilter(
		contentResolver: ContentResolver,
		intentFilterPattern: String,
		intent: Intent,
		tag: String
	): Boolean {
		val intentFilter = getIntentFilterInManifestDeclaration(intentFilterPattern)

		val match = intentFilter.match(contentResolver, intent, false, tag)
		return !setOf(
			IntentFilter.NO_MATCH_DATA,
			IntentFilter.NO_MATCH_ACTION,
			IntentFilter.NO_MATCH_CATEGORY,
			IntentFilter.NO_MATCH_TYPE
		)
			.contains(match)
				&& match >= 0
	}

	/**
	 * Builds the [IntentFilter] matching the declaration in the manifest file for the given path.
	 */
	private fun getIntentFilterInManifestDeclaration(path: String): IntentFilter {
		val intentFilter = IntentFilter()
		intentFilter.run {
			addAction(INPUT_ACTION)
			INPUT_CATEGORIES.forEach { addCategory(it) }
			INPUT_SCHEMES.forEach { addDataScheme(it) }
			addDataAuthority(INPUT_HOST, null)
			addDataPath(path, PatternMatcher.PATTERN_SIMPLE_GLOB)
		}
		return intentFilter
	}
}
