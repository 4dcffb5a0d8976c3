/*
 * Reads a session code from the clipboard. The text of the first clip item is parsed as a URI, and
 * its last path segment is returned only when the whole string contains the session.example text.
 * After a match, the clipboard is overwritten with empty text.
 */
package com.bosch.visualconnectpro.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri

object UriHelper {
    /**
     * @returns the last segment of a clipboards uri if it is valid else null
     */
    fun tryGetLastSegmentFromClipboard(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val primaryClip = clipboard.primaryClip
        if (primaryClip == null) {
            return null
        }

        val result =
            primaryClip.getItemAt(0)?.text?.toString()?.toUri()?.let {
                getLastSegmentFromUri(it)
            }

        // Clear clipboard after use
        if (result != null) {
            // When nothing matched, the clipboard is left as it is, so unrelated copied text is
            // kept.
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        }

        return result
    }

    private fun getLastSegmentFromUri(uri: Uri): String? {
        val uriString = uri.toString()
        val lastSegment = uri.lastPathSegment

        if (!(uriString.contains("session.example") && !lastSegment.isNullOrEmpty())) {
            return null
        }

        return lastSegment
    }
}
