/*
 * Builds one log line ending in a newline. generateLogLine pads the current Android thread id and
 * passes it to formatLine, which puts a millisecond timestamp first, then the bracketed id,
 * prefix, tag and message.
 */
package com.ixnevan.libs.yal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** generates a log line with a timestamp, thread number, priority, tag and message  */
internal object LogFormatter {

    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.ENGLISH)

    fun generateLogLine(prefix: String, tag: String, msg: String): String {
        // %5s pads on the left to width five, so thread id 42 becomes "   42" and the columns line
        // up.
        val threadID = String.format("%5s", android.os.Process.myTid())
        return formatLine(prefix, tag, msg, threadID)
    }

    fun formatLine(prefix: String, tag: String, msg: String, threadId: String): String {
        val currentDate = dateFormat.format(Date())

        return currentDate + " [" +
                threadId +
                "] " +
                prefix +
                "/ " +
                tag +
                ": " +
                msg +
                "\n"
    }
}
