package com.bosch.visualconnectpro.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.ixnevan.libs.yal.Logging
import java.io.File

/**
 * This class is responsible for saving and publishing files.
 */
class FileManager {

    companion object {
        private const val TAG = "FileManager"
        private const val FILE_PROVIDER_EXPORT_PATH = "export"
    }

    /**
     * Create a zip file with the existing application log files.
     *
     * @param context It is needed for the file provider.
     * @param targetZip the file where all files are compressed
     * @return The URI of the zip file.
     */
    fun createAndPublishLogFilesZip(context: Context, targetZip: String): Uri? {
        Logging.info(TAG, "createAndPublishLogFilesZip: create")
        val logFileList = Logging.getLogFileList().filter { it.exists() }
        val exportPath = getExportPath(context, targetZip)

        if (FileHelper.zip(logFileList, exportPath).not()) {
            Logging.error(TAG, "could not package log files")
            return null
        }
        return publishFileWithProvider(context, exportPath)
    }

    /**
     * Grant read permission to the intent.
     *
     * @param context It is needed for the file provider.
     * @param intent It is needed for the file provider. 
     * @param uri It is needed for the file provider.
     */
    @Suppress("DEPRECATION")
    fun grantReadAccess(context: Context, intent: Intent, uri: Uri) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val resInfoList =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            context.grantUriPermission(
                resolveInfo.activityInfo.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    /**
     * Return the correct path where the zip file will be saved.
     *
     * @param context It is needed for the file provider.
     * @param targetZip the file where all files are compressed
     *
     * @return The absolute path where the zip file is saved without a created file.
     */
    private fun getExportPath(context: Context, targetZip: String): File {
        val externalStorageDir = findPrimaryExternalStorage(context) ?: context.filesDir
        val exportPath = File(externalStorageDir, FILE_PROVIDER_EXPORT_PATH)
        exportPath.mkdirs()
        return File(exportPath, targetZip)
    }

    /**
     * Creates a uri.
     *
     * @param context It is needed for the file provider.
     * @param src The file where the absolute path and the file name is saved.
     */
    private fun publishFileWithProvider(context: Context, src: File): Uri {
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", src)
    }

    /**
     * This function determine the location of the external storage.
     *
     * @param context It is needed for the file provider.
     *
     * @return The File object or null if error.
     */
    private fun findPrimaryExternalStorage(context: Context): File? {
        val dirs = ContextCompat.getExternalFilesDirs(context, null)

        if (dirs.isNotEmpty()) {
            return dirs[0]
        } else {
            Logging.error(TAG, "Could not determine external storage path. Maybe it's not mounted")
            return null
        }
    }
}
