package com.ixnevan.pilotpresenterlib.ui.deliverfiles

import android.os.FileObserver
import java.io.File

/**
 * Lists the files and folders of a directory and reports when one is written or deleted.
 */
class FileInfoProvider(private var directory: File) {

    class FileInfo(val name: String, val path: String, val size: Long, val date: Long, val type: Type) {
        enum class Type {
            FILE,
            DIRECTORY
        }
    }

    interface DirectoryUpdateHandler {
        fun fileUpdated(fileInfo: FileInfo)
        fun fileDeleted(fileName: String)
    }

    private var fileObserver: FileObserver? = null

    val completeFileList: MutableList<FileInfo>
        get() = directory.listFiles()?.mapTo(mutableListOf()) { it.toFileInfo() } ?: mutableListOf()

    fun setDirectory(directory: File) {
        this.directory = directory
    }

    @Suppress("DEPRECATION")
    fun registerForDirectoryUpdates(handler: DirectoryUpdateHandler) {
        val watched = directory
        fileObserver = object : FileObserver(watched.path, UPDATED or DELETED) {
            override fun onEvent(event: Int, path: String?) {
                path ?: return
                val file = File(watched, path)
                if (event and DELETED != 0) {
                    handler.fileDeleted(path)
                } else if (file.exists()) {
                    handler.fileUpdated(file.toFileInfo())
                }
            }
        }.apply { startWatching() }
    }

    fun unregisterDirectoryUpdates() {
        fileObserver?.stopWatching()
        fileObserver = null
    }

    private fun File.toFileInfo() = FileInfo(
        name,
        path,
        length(),
        lastModified(),
        if (isDirectory) FileInfo.Type.DIRECTORY else FileInfo.Type.FILE
    )

    companion object {
        private const val UPDATED = FileObserver.CREATE or FileObserver.CLOSE_WRITE or FileObserver.MOVED_TO
        private const val DELETED = FileObserver.DELETE or FileObserver.MOVED_FROM
    }
}
