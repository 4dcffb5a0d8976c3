package com.ixnevan.sdk.screensharing

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.nativecore.RemoteSide
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScreenSharingSessionTest {
    class ScreenActivity : Activity() {
        val received = mutableListOf<String>()

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            received += "touch ${event.actionMasked} ${event.x.toInt()},${event.y.toInt()}"
            return true
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            received += "key ${event.action} ${event.keyCode}"
            return true
        }
    }

    private val inputs = mutableListOf<String>()
    private val app = AppSide(input = { flags, x, y -> inputs += "$flags $x,$y" })

    private fun startScreenSharing(): ScreenSharingSession {
        RemoteSide.authenticate("Erika Expert", false)
        app.drain()
        app.authentication!!.callback.onAuthenticationResult(true)
        assertEquals(listOf("online CONNECTED", "started ScreenSharingSessionImpl"), app.drain())
        return app.session as ScreenSharingSession
    }

    /** Runs the main looper until the condition holds (the SDK's grab and file threads hand work to it). */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @After
    fun endSession() {
        app.session?.disconnect()
    }

    @Test
    fun theScreenGoesToTheCoreAndTheRemoteInputIsApplied() {
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        startScreenSharing()
        await { RemoteSide.screen()!!["pixels"] != null }
        val screen = RemoteSide.screen()!!
        assertTrue((screen["size"] as Long) >= (screen["width"] as Long) * (screen["height"] as Long) * 4)

        RemoteSide.touch(0, 50, 60, RemoteSide.TOUCH_DOWN, 0, 0)
        RemoteSide.touch(0, 55, 60, RemoteSide.TOUCH_UP, 0, 40)
        RemoteSide.key(KeyEvent.KEYCODE_ENTER, true, false, 0)
        RemoteSide.mouse(10, 20, 1, 0, false)
        RemoteSide.mouse(10, 20, 0, 0, false)
        await { activity.received.size >= 5 }
        assertEquals(listOf("touch 0 100,120", "touch 1 110,120", "key 0 66", "touch 0 20,40", "touch 1 20,40"),
            activity.received)
        assertEquals(listOf("3 20,40", "1 20,40"), inputs)
    }

    @Test
    fun filesAreSharedThroughTheFileBox() {
        val session = startScreenSharing()
        val added = mutableListOf<FileBoxItem>()
        session.addFileBoxCallback(object : FileBoxCallback {
            override fun onFileBoxItemAdded(item: FileBoxItem) { added += item }
            override fun onFileBoxItemRemoved(itemId: Long) {}
        })

        RemoteSide.offerFile("manual.txt", "from the expert".toByteArray())
        app.drain()
        val offered = added.single()
        assertEquals(FileBoxItem.State.READY_TO_DOWNLOAD, offered.state)
        val downloads = File(RuntimeEnvironment.getApplication().filesDir, "downloads")
        offered.startDownload(downloads.path)
        assertEquals(FileBoxItem.State.AVAILABLE_LOCALLY, offered.state)
        assertEquals("from the expert", File(offered.filePath).readText())

        val photo = File(RuntimeEnvironment.getApplication().filesDir, "photo.txt").apply { writeText("from the app") }
        session.shareFiles(Uri.fromFile(photo))
        await { added.size == 2 }
        assertTrue(added[1].isOwnItem)
        assertEquals("photo.txt", RemoteSide.files()[1]["name"])
        assertEquals("from the app", File(added[1].filePath).readText())
    }
}
