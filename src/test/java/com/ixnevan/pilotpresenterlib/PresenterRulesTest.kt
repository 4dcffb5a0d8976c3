package com.ixnevan.pilotpresenterlib

import android.provider.MediaStore
import com.ixnevan.pilotpresenterlib.helper.MediaDirectory
import com.ixnevan.pilotpresenterlib.helper.MoveFilesToMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The rules the presenter's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class PresenterRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun downloads(): Set<String> = context.contentResolver.query(
        MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
        arrayOf(MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DISPLAY_NAME), null, null, null
    )!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) + "/" + c.getString(1) else null }.toSet() }

    @Test
    fun receivedFilesKeepTheirFoldersInDownloadsAndOnlyAMoveEmptiesTheSource() {
        val received = File(context.filesDir, "received").apply { File(this, "docs").mkdirs() }
        File(received, "a.txt").writeText("a")
        File(received, "docs/b.pdf").writeText("b")

        val copied = MoveFilesToMediaStore().copyFilesToDirectory(context, received, MediaDirectory.DOWNLOADS)
        assertEquals(2, copied.size)
        assertEquals(setOf("Download/a.txt", "Download/docs/b.pdf"), downloads())
        assertTrue(File(received, "docs/b.pdf").exists())

        MoveFilesToMediaStore().moveFilesToDirectory(context, received, MediaDirectory.DOWNLOADS, "Received")
        assertTrue(downloads().containsAll(setOf("Download/Received/a.txt", "Download/Received/docs/b.pdf")))
        assertEquals(0, received.list()!!.size)
    }
}
