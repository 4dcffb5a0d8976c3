/*
 * Backs one directory entry in the delivered-files list: it formats the stored epoch-millisecond
 * date with its year and, on click, passes the directory to the host's OpenFileHandler if the path
 * still exists.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles

import android.content.Context
import android.text.format.DateUtils
import com.ixnevan.libs.logging.Logging
import java.io.File

class DirectoryItemViewModel(
    name: String,
    private val path: String,
    var date: Long,
    private val openFileHandler: OpenFileHandler
) : BaseItemViewModel(name) {

    fun getDateFormatted(context: Context) : String {
        return DateUtils.formatDateTime(context, date, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
    }

    fun onClicked() {
        val file = File(path)
        // A path that has been removed since the entry was built is only logged as a warning, and
        // the handler is not called.
        if (!file.exists()) {
            Logging.LogWarning(TAG, "Cannot find path to open directory: " + file.absolutePath)
            return
        }
        openFileHandler.openDirectory(file)
    }

    interface OpenFileHandler {
        fun openDirectory(file: File)
    }

    companion object {
        private const val TAG = "DirectoryItemViewModel"
    }
}
