package com.bosch.visualconnectpro

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.bosch.visualconnectpro.helper.IntentFilterHelper
import com.bosch.visualconnectpro.helper.SessionCodeIntent
import com.bosch.visualconnectpro.helper.SessionCodeIntent.IntentType
import com.bosch.visualconnectpro.ui.SwipeToActivateImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun link(uri: String?, flags: Int = 0) =
        Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(flags)
            .apply { if (uri != null) data = Uri.parse(uri) }

    @Test
    fun sessionCodeLinksGiveTheirCodeOnlyInTheDeclaredForms() {
        val acceptAll = SessionCodeIntent.IntentManifestDeclarationVerifier { true }
        fun read(uri: String?, flags: Int = 0) = SessionCodeIntent(acceptAll, link(uri, flags))

        read("https://pro.visualconnect.app/s12345678").let {
            assertEquals(IntentType.VALID_SESSION_CODE_FORMAT, it.intentType)
            assertEquals("s12345678", it.sessionCode)
        }
        assertEquals("s12345678", read("https://pro.visualconnect.app/v12/s12345678").sessionCode)
        for (path in listOf("/v1/s12345678", "/x1/s12345678", "/s1/v12/s12345678", "/")) {
            val intent = read("https://pro.visualconnect.app$path")
            assertEquals(path, IntentType.INVALID_SESSION_CODE_FORMAT, intent.intentType)
            assertTrue(intent.isExpectedIntent)
        }
        assertFalse(read(null).isExpectedIntent)
        assertFalse(
            read("https://pro.visualconnect.app/s1", Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY).isExpectedIntent
        )

        // the manifest declaration: http(s), the host, paths starting with /s
        fun declared(uri: String) = IntentFilterHelper.doesIntentMatchSessionCodeManifestDeclaration(
            context.contentResolver, link(uri).addCategory(Intent.CATEGORY_DEFAULT), "test"
        )
        assertTrue(declared("http://pro.visualconnect.app/s12345678"))
        assertTrue(declared("https://pro.visualconnect.app/s12345678"))
        assertFalse(declared("https://example.com/s12345678"))
        assertFalse(declared("https://pro.visualconnect.app/x12345678"))
        assertFalse(declared("ftp://pro.visualconnect.app/s12345678"))
    }

    @Test
    fun aSwipeButtonClicksOnlyWhenDraggedThreeRadiiFromItsCentre() {
        val button = SwipeToActivateImageView(context)
        var clicks = 0
        button.setOnClickListener { clicks++ }
        button.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        button.layout(0, 0, 100, 100)
        fun touch(action: Int, x: Float, y: Float) {
            val now = SystemClock.uptimeMillis()
            button.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }

        touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(MotionEvent.ACTION_MOVE, 50f, 50f - 145f)
        touch(MotionEvent.ACTION_MOVE, 50f + 100f, 50f + 100f)
        assertEquals(0, clicks)
        touch(MotionEvent.ACTION_MOVE, 50f, 50f + 150f)
        assertEquals(1, clicks)
        // dragging on past the edge in the same swipe clicks no more
        touch(MotionEvent.ACTION_MOVE, 50f, 50f + 170f)
        assertEquals(1, clicks)
        touch(MotionEvent.ACTION_UP, 50f, 200f)
    }
}
