/*
 * Backs one file entry in the delivered-files list. The size is shown in Formatter's short
 * locale-aware form, the epoch-millisecond date is shown with its year, and a click hands the File
 * to the OpenFileHandler. size and date are mutable and are read at each format call.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles

import android.content.Context
import android.text.format.DateUtils
import android.text.format.Formatter
import com.ixnevan.libs.logging.Logging
import java.io.File

class FileItemViewModel(
    name: String,
    private val path: String,
    var size: Long,
    var date: Long,
    private val openFileHandler: OpenFileHandler
) : BaseItemViewModel(name) {

    fun getSizeFormatted(context: Context): String {
        return Formatter.formatShortFileSize(context, size)
    }

    fun getDateFormatted(context: Context) : String {
        return DateUtils.formatDateTime(context, date, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
    }

    fun onClicked() {
        val file = File(path)
        // If the file no longer exists on disk, the click only logs a warning and openFile is
        // never called.
        if (!file.exists()) {
            Logging.LogWarning(TAG, "Cannot find path to open file: " + file.absolutePath)
            return
        }
        openFileHandler.openFile(file)
    }

    interface OpenFileHandler {
        fun openFile(file: File)
    }

    companion object {

        private const val TAG = "FileItemViewModel"
    }
}
