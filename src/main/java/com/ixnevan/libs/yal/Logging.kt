/*
 * Writes log lines that pass a level filter to a file, and sends every call to logcat when
 * enabled, whatever its level. init must run first: it opens the main file for appending and
 * starts the byte count at the file's current length. Each file write first checks the tracked
 * size and may rename the main file to the old file before it appends and flushes.
 */
package com.ixnevan.libs.yal

import android.util.Log
import java.io.File
import java.io.FileReader
import java.io.FileWriter

/** Log messages to a file. Optionally also to logcat */
object Logging {

    // for file log
    private const val PREFIX_DEBUG = "D"
    private const val PREFIX_INFO = "I"
    private const val PREFIX_ERROR = "E"
    private const val PREFIX_VERBOSE = "V"
    private const val PREFIX_WARNING = "W"

    /**
     * 1024 * 1024 * 5 = 5,242,880 bytes, the default size that triggers rotation.
     */
    private const val DEFAULT_MAX_SIZE = 1024 * 1024 * 5L

    private var useLogcat = true
    private var minimumLogLevel = LogLevel.INFO
    private var logFile: File? = null
    private var logFileOld: File? = null
    private var maxFileSize = DEFAULT_MAX_SIZE
    /**
     * Counts the bytes in the current file without asking the file system. It starts at the file
     * length in init and grows by each written line.
     */
    private var bytesInFile = 0L
    private var logFileWriter: FileWriter? = null

    @JvmStatic
    fun init(
        logLevel: LogLevel,
        logAlsoToLogcat: Boolean,
        mainLogFile: File,
        oldLogFile: File?,
        logMaxFileSize: Long = DEFAULT_MAX_SIZE
    ) {
        minimumLogLevel = logLevel
        useLogcat = logAlsoToLogcat
        logFile = mainLogFile
        logFileOld = oldLogFile
        maxFileSize = logMaxFileSize

        bytesInFile = mainLogFile.length()
        // The second argument true appends, so lines from earlier runs are kept and already
        // counted in bytesInFile.
        logFileWriter = FileWriter(mainLogFile, true)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        if (useLogcat) {
            Log.i(tag, msg)
        }
        printLog(LogLevel.INFO, PREFIX_INFO, tag, msg)
    }

    @JvmStatic
    fun warning(tag: String, msg: String) {
        if (useLogcat) {
            Log.w(tag, msg)
        }
        printLog(LogLevel.WARNING, PREFIX_WARNING, tag, msg)
    }

    @JvmStatic
    fun verbose(tag: String, msg: String) {
        if (useLogcat) {
            Log.v(tag, msg)
        }
        printLog(LogLevel.VERBOSE, PREFIX_VERBOSE, tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        if (useLogcat) {
            Log.e(tag, msg)
        }
        printLog(LogLevel.ERROR, PREFIX_ERROR, tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        if (useLogcat) {
            Log.d(tag, msg)
        }
        printLog(LogLevel.DEBUG, PREFIX_DEBUG, tag, msg)
    }

    @JvmStatic
    fun getLogContent(): String? {
        // Returns null before init and reads only the current file, not the rotated one.
        val file = logFile ?: return null
        val reader = FileReader(file)
        return reader.readText().also { reader.close() }
    }

    @JvmStatic
    fun getLogFileList(): List<File> {
        val fileList = ArrayList<File>()
        // Requires init to have run, because the !! throws while logFile is null.
        fileList.add(logFile!!)
        logFileOld?.let { fileList.add(it) }

        return fileList
    }

    /**
     * Synchronized on Logging, so rotation, the write and the count update act as one step across
     * threads.
     */
    @Synchronized
    private fun printLog(logLevel: LogLevel, prefix: String, tag: String, msg: String) {
        // Compares by enum order, VERBOSE < DEBUG < INFO < WARNING < ERROR. With an INFO minimum,
        // debug and verbose lines never reach the file.
        if (logLevel >= minimumLogLevel) {
            rotateIfNecessary()
            val logLine = LogFormatter.generateLogLine(prefix, tag, msg)
            logFileWriter?.append(logLine)
            logFileWriter?.flush()

            // toByteArray encodes in UTF-8, so the count is in bytes, not characters.
            bytesInFile += logLine.toByteArray().size
        }
    }

    /**
     * Rotates only when both files are set. The check runs before the write, so a file can exceed
     * the limit by one line.
     */
    private fun rotateIfNecessary() {
        val currentFile = logFile ?: return
        val oldFile = logFileOld ?: return
        if (bytesInFile >= maxFileSize) {
            logFileWriter?.close()
            currentFile.renameTo(oldFile)
            // Opened without append, so the new main file starts empty.
            logFileWriter = FileWriter(currentFile)
            bytesInFile = 0
        }
    }

    enum class LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }
}
