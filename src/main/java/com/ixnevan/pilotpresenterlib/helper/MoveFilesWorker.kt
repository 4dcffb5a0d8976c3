/*
 * Runs as a WorkManager coroutine worker that moves every file found in the DeliverFileHelper
 * storage directory into the Downloads media directory, under the folder name DeliverFileHelper
 * supplies. doWork runs on the IO dispatcher and first decides whether a move is needed and
 * allowed. moveFiles then does the move in a child coroutine and reports failure only if that
 * child ended cancelled.
 */
package com.ixnevan.pilotpresenterlib.helper

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.ixnevan.arpermissionslib.helper.PermissionHelper
import com.ixnevan.libs.logging.Logging
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class MoveFilesWorker(appContext: Context, workParams: WorkerParameters) :
    CoroutineWorker(appContext, workParams) {
    private val permissionHelper = PermissionHelper()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val mediaDirectory = DeliverFileHelper.getStorageDirectory(applicationContext)
            val mediaFiles = mediaDirectory?.list()
            when {
                // A null here falls through to the elvis below, so a missing directory yields
                // failure.
                mediaDirectory == null -> null
                // A null or empty listing means there is nothing to move, so it succeeds at once.
                mediaFiles.isNullOrEmpty() -> Result.success()
                // Write permission is checked only when the helper reports that storage permission
                // applies.
                permissionHelper.isStoragePermissionNeeded() -> {
                    if (permissionHelper.hasWriteStoragePermission(applicationContext)) {
                        moveFiles(this, mediaDirectory)
                    } else {
                        Result.failure()
                    }
                }
                else -> moveFiles(this, mediaDirectory)
            }
        } ?: Result.failure()
    }

    /**
     * Don't execute on main thread!
     *
     * @return Result.failure if coroutine was canceled else Result.success
     */
    private suspend fun moveFiles(
        scope: CoroutineScope,
        mediaDirectory: File
    ): Result {
        Logging.Log(TAG, "start moving files")

        // The move runs as a child of the withContext scope passed in from doWork.
        val workerResult = scope.async {
            MoveFilesToMediaStore().moveFilesToDirectory(
                context = applicationContext,
                src = mediaDirectory,
                dst = MediaDirectory.DOWNLOADS,
                toSubDirectory = DeliverFileHelper.getStorageFolderName()
            )
        }

        // join suspends until the child finishes and does not rethrow its exception.
        workerResult.join()

        // Only cancellation decides the result, and the value returned by moveFilesToDirectory is
        // not read.
        val result = if (workerResult.isCancelled) {
            Result.failure()
        } else {
            Result.success()
        }

        Logging.Log(TAG, "moving files finished with: $result")

        return result
    }

    companion object {
        private const val TAG = "MoveFilesWorker"
    }
}
