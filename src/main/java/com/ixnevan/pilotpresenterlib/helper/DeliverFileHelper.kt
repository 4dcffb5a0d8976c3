/*
 * Resolves a named folder inside the app's external files directory and opens a file in another
 * app through a FileProvider content URI. The folder name lives in this singleton's mutable state
 * and is shared by every caller. setStorageFolderName must run before getStorageDirectory, because
 * getStorageFolderName throws while the name is still empty.
 */
package com.ixnevan.pilotpresenterlib.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.ixnevan.libs.logging.Logging
import java.io.File

object DeliverFileHelper {
    private const val TAG = "DeliverFileHelper"

    /**
     * An empty value means "not set" and makes getStorageFolderName throw.
     */
    private var storageFolderName = ""

    /**
     * Any state other than MEDIA_MOUNTED gives null, read-only media included. The returned
     * directory is not created here, and an unset folder name throws.
     */
    fun getStorageDirectory(context: Context): File? = when (Environment.getExternalStorageState()) {
        Environment.MEDIA_MOUNTED -> File(context.getExternalFilesDir(null), getStorageFolderName())
        else -> null
    }

    fun openFile(
        file: File,
        authority: String,
        context: Context?,
        packageManager: PackageManager?
    ) {
        // A missing context or package manager makes the call a silent no-op.
        if (context == null || packageManager == null) {
            return
        }

        // This is null for an unknown extension, so the intent then carries no type.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        val fileProviderUri = FileProvider.getUriForFile(context, authority, file)
        Intent().apply {
            data = fileProviderUri
            action = Intent.ACTION_VIEW
            setDataAndType(fileProviderUri, mimeType)
            // Without this grant, the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.also {
            try {
                context.startActivity(it)
            } catch (_: ActivityNotFoundException) {
                Logging.LogError(TAG, "No app found to open file.")
            }
        }
    }

    fun setStorageFolderName(storageFolderName: String) {
        DeliverFileHelper.storageFolderName = storageFolderName
    }

    fun getStorageFolderName(): String {
        if (storageFolderName.isEmpty()) throw EmptyStorageFolderNameException("Storage folder name was not set.")

        return storageFolderName
    }

    /**
     * It is private, so callers can only catch it as IllegalStateException.
     */
    private class EmptyStorageFolderNameException(msg: String) : IllegalStateException(msg)
}
