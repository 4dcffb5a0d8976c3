/*
 * Copies or moves a directory tree from app storage into a public MediaStore collection. Each file
 * keeps its path relative to the source root, optionally nested under a subdirectory. Both public
 * methods go through transferFilesToDirectory, which picks a path by API level. On Q and above,
 * each file becomes a pending MediaStore row that is streamed and then published. Below Q, files
 * are copied straight into the public directory and handed to the media scanner. Both paths
 * recurse over directories, record copied sources in an optional list and, when moving, delete
 * sources afterwards.
 */
package com.ixnevan.pilotpresenterlib.helper

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.ixnevan.libs.logging.Logging
import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlin.io.FileAlreadyExistsException

/*
    - Copies or moves files from app storage into the MediaStore.
    - This means that this class automatically takes care of scoped storage (Android Q).
    - Because we save the files to the MediaStore they will automatically be indexed and will show up in apps that access the normal storage (old devices) or in apps that use the MediaStore.
    - If you copy with an relative path all the directories and files in the specified directory will be copied into a directory in mediaStore that points to the original directory.

    Example:
    // copies files from
    // movingFilesExample/ example.jpeg and example2.txt
    // to <mediaStoreDir>/ exampleAppFlavor/ example.jpeg and example2.txt
    // if "exampleAppFlavor" is entered as a toSubDirectory.
    // if no toSubDirectory is entered they will get added to <mediaStoreDir>/ example.jpeg and example2.txt
    copyFilesToDirectory(
        context,
        movingFilesExample,
        MediaDirectory.DOWNLOADS,
        toSubDirectory = "exampleAppFlavor"
    )

    // The same example as above
    // With the difference that the original files get automatically deleted from the app storage.
    moveFilesToDirectory(
        context,
        movingFilesExample,
        MediaDirectory.DOWNLOADS,
        toSubDirectory = "exampleAppFlavor"
    )
 */
class MoveFilesToMediaStore {
    /**
     * The result holds the source files whose copy succeeded. An empty, missing or non-directory
     * src gives an empty list.
     */
    fun copyFilesToDirectory(
        context: Context,
        src: File,
        dst: MediaDirectory,
        toSubDirectory: String? = null
    ): ArrayList<File> {
        val copiedFiles = arrayListOf<File>()
        transferFilesToDirectory(context, src, dst, false, toSubDirectory, copiedFiles)

        return copiedFiles
    }

    /**
     * Each source file is deleted once it has been copied. After that, leftover directories under
     * src are removed only when toSubDirectory is given; src itself is kept.
     */
    fun moveFilesToDirectory(
        context: Context,
        src: File,
        dst: MediaDirectory,
        toSubDirectory: String? = null
    ) {
        transferFilesToDirectory(context, src, dst, true, toSubDirectory)
        val fileList = if (toSubDirectory == null) {
            null
        } else {
            src.listFiles()
        }
        fileList?.forEach { file ->
            file.walkBottomUp().forEach { if (it.isDirectory) it.delete() }
        }
    }

    private fun transferFilesToDirectory(
        context: Context,
        src: File,
        dst: MediaDirectory,
        shouldDeleteOldFiles: Boolean,
        toSubDirectory: String? = null,
        copiedFiles: ArrayList<File>? = null
    ) {
        // list() is null when src is not a readable directory, and that ends the transfer.
        val fileList = src.list() ?: return
        if (fileList.isEmpty()) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // src is passed twice: once as the node being visited and once as the fixed root for
            // relative paths.
            transferFiles(
                context,
                src,
                dst,
                toSubDirectory,
                src,
                shouldDeleteOldFiles,
                copiedFiles
            )
        } else {
            transferFilesBelowAndroidQ(
                context,
                src,
                dst,
                toSubDirectory,
                src,
                shouldDeleteOldFiles,
                copiedFiles
            )
        }
    }

    /**
     * Directories expand into their children, while root stays the original source, so relative
     * paths are always measured from it.
     */
    private fun transferFiles(
        context: Context,
        src: File,
        dst: MediaDirectory,
        toSubDirectory: String?,
        root: File,
        shouldDeleteOldFiles: Boolean,
        copiedFiles: ArrayList<File>? = null
    ) {
        if (src.isDirectory) {
            src.list()?.let { fileList ->
                if (fileList.isEmpty()) {
                    return@let
                }
                fileList.forEach { fileName ->
                    transferFiles(
                        context,
                        File(src, fileName),
                        dst,
                        toSubDirectory,
                        root,
                        shouldDeleteOldFiles,
                        copiedFiles
                    )
                }
            }
            return
        }

        // Without a caller's list, a local list still lets the deletion check below see whether
        // this copy succeeded.
        val copied = copiedFiles ?: arrayListOf()
        copyFilesToMediaStore(context, src, dst, toSubDirectory, root, copied)

        // Only verified copies are deleted, so a failed copy leaves its source in place.
        if (shouldDeleteOldFiles && copied.contains(src)) {
            src.deleteRecursively()
        }
    }

    /**
     * Inserting with IS_PENDING set to 1 hides the row until the finally block publishes it. The
     * finally block runs even after an IOException, in which case the file is not added to
     * copiedFiles.
     */
    private fun copyFilesToMediaStore(
        context: Context,
        src: File,
        dst: MediaDirectory,
        toSubDirectory: String?,
        root: File,
        copiedFiles: ArrayList<File>?
    ) {
        val contentResolver = context.contentResolver
        val contentValues = getContentValues(src, dst, toSubDirectory, root)

        // insert can return null; then nothing is written and the file is not recorded.
        val itemUri = contentResolver.insert(getContentUriForDataStore(dst), contentValues)
        itemUri?.let { uri ->
            val stream = contentResolver.openOutputStream(uri, "w")
            try {
                // Files.copy returns the number of bytes written. For example, a 2048-byte file
                // that copies 2048 bytes counts as copied.
                if (src.length() == Files.copy(src.toPath(), stream)) {
                    copiedFiles?.add(src)
                }
            } catch (exception: IOException) {
                Logging.LogError(TAG, "Failed to copy file to MediaStore.")
            } finally {
                stream?.close()
                // The same values are written again, now with IS_PENDING set to 0, so the update
                // publishes the row.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                contentResolver.update(uri, contentValues, null, null)
                contentValues.clear()
            }
        }
    }

    private fun getContentUriForDataStore(
        dst: MediaDirectory
    ) = when (dst) {
        MediaDirectory.DOWNLOADS ->
            MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    }

    private fun getContentValues(
        src: File,
        dst: MediaDirectory,
        toSubDirectory: String?,
        root: File
    ) = ContentValues().apply {
        this.put(MediaStore.Files.FileColumns.DISPLAY_NAME, src.name)
        this.put(MediaStore.Files.FileColumns.MIME_TYPE, getMimeType(src))
        this.put(MediaStore.Files.FileColumns.DATE_MODIFIED, src.lastModified())
        this.put(
            MediaStore.Files.FileColumns.RELATIVE_PATH,
            getFilePathFromDataStore(src, dst, toSubDirectory, root).path
        )
        this.put(MediaStore.MediaColumns.IS_PENDING, 1)
    }

    /**
     * On Q and above, this returns the parent directory relative to the volume. For root /r, file
     * /r/a/b.jpg and subdirectory "flavor", that is Download/flavor/a. Below Q, it returns the
     * absolute target file: <public Download>/flavor/a/b.jpg.
     */
    private fun getFilePathFromDataStore(
        src: File,
        dst: MediaDirectory,
        toSubDirectory: String?,
        root: File
    ): File {
        val relativeFile = src.relativeTo(root)
        val storageDirectory = getStorageDirectory(dst)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A file directly in root has a null parent, so createFilePath leaves that part out.
            createFilePath(toSubDirectory, relativeFile.parent, storageDirectory)
        } else {
            createFilePath(
                toSubDirectory,
                relativeFile.path,
                Environment.getExternalStoragePublicDirectory(storageDirectory).path
            )
        }
    }

    private fun getStorageDirectory(dataStore: MediaDirectory) = when (dataStore) {
        MediaDirectory.DOWNLOADS -> Environment.DIRECTORY_DOWNLOADS
    }

    /**
     * Joins the storage directory, the optional subdirectory and the optional parent path,
     * skipping null or empty parts. For example, ("flavor", null, "Download") gives
     * Download/flavor.
     */
    private fun createFilePath(
        toSubDirectory: String?,
        parentPath: String?,
        storageDirectory: String
    ) = when {
        toSubDirectory.isNullOrEmpty() ->
            when {
                parentPath.isNullOrEmpty() ->
                    File(storageDirectory)
                else ->
                    File(storageDirectory, parentPath)
            }
        else ->
            when {
                parentPath.isNullOrEmpty() ->
                    File(storageDirectory, toSubDirectory)
                else ->
                    File(File(storageDirectory, toSubDirectory), parentPath)
            }
    }

    private fun getMimeType(src: File) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
        src.extension
    )

    /**
     * This mirrors transferFiles but deletes each source after the copy attempt without checking
     * copiedFiles.
     */
    private fun transferFilesBelowAndroidQ(
        context: Context,
        src: File,
        dst: MediaDirectory,
        toSubDirectory: String?,
        root: File,
        shouldDeleteOldFiles: Boolean,
        copiedFiles: ArrayList<File>? = null
    ) {
        if (src.isDirectory) {
            src.list()?.let { fileList ->
                if (fileList.isEmpty()) {
                    return@let
                }
                fileList.forEach { fileName ->
                    transferFilesBelowAndroidQ(
                        context,
                        File(src, fileName),
                        dst,
                        toSubDirectory,
                        root,
                        shouldDeleteOldFiles,
                        copiedFiles
                    )
                }
            }
            return
        }

        copyFileBelowAndroidQ(context, src, dst, toSubDirectory, root, copiedFiles)

        if (shouldDeleteOldFiles) {
            // On a regular file, deleteRecursively simply deletes that file.
            src.deleteRecursively()
        }
    }

    /**
     * Copies files to MediaStore for android below Q.
     */
    @Suppress("SwallowedException")
    private fun copyFileBelowAndroidQ(
        context: Context,
        src: File,
        dst: MediaDirectory,
        toSubDirectory: String?,
        root: File,
        copiedFiles: ArrayList<File>?
    ) {
        // An existing target is never overwritten; a numbered name is chosen instead.
        val dataFile = getFilePathFromDataStore(src, dst, toSubDirectory, root)
            .let { if (it.exists()) createNewFilename(src, it) else it }
        copyFileToDirectoryBelowAndroidQ(src, dataFile, copiedFiles)
        updateMediaScanner(context, dataFile)
    }

    private fun copyFileToDirectoryBelowAndroidQ(
        src: File,
        dst: File,
        copiedFiles: ArrayList<File>?
    ) {
        try {
            // With overwrite false, an existing target throws FileAlreadyExistsException, and the
            // catch retries under a fresh numbered name.
            if (src.copyRecursively(dst, overwrite = false)) {
                copiedFiles?.add(src)
            }
        } catch (exception: FileAlreadyExistsException) {
            copyFileToDirectoryBelowAndroidQ(src, createNewFilename(src, dst), copiedFiles)
        }
    }

    /**
     * Counts up from 1 in dst's directory until a name is free. For example, photo.jpg with "photo
     * (1).jpg" already taken gives "photo (2).jpg". The loop starts from src, which exists, so it
     * runs at least once.
     */
    private fun createNewFilename(src: File, dst: File): File {
        var fileNameExpansion = 0
        var file = src
        while (file.exists()) {
            fileNameExpansion++
            file = File(dst.parent, "${src.nameWithoutExtension} ($fileNameExpansion).${file.extension}")
        }
        return file
    }

    private fun updateMediaScanner(context: Context, dst: File) {
        // The scan runs asynchronously, with no MIME types and no callback, so its result is not
        // awaited.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(dst.path),
            null,
            null
        )
    }

    companion object {
        private const val TAG = "MoveFilesToMediaStore"
    }
}
