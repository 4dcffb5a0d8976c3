package com.ixnevan.libs.yal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggingTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun writesTheLinesAtOrAboveTheLevelAndRotatesTheFileWhenFull() {
        val main = folder.newFile("log.txt")
        val old = java.io.File(folder.root, "log_old.txt")
        Logging.init(Logging.LogLevel.INFO, false, main, old, 30)

        Logging.debug("Tag", "hidden")
        Logging.info("Tag", "first message")
        assertTrue(Logging.getLogContent()!!.contains("first message"))
        assertFalse(Logging.getLogContent()!!.contains("hidden"))

        Logging.error("Tag", "second message that fills the file")
        Logging.warning("Tag", "third")
        assertTrue(old.readText().contains("second message"))
        assertTrue(Logging.getLogContent()!!.contains("third"))
        assertFalse(Logging.getLogContent()!!.contains("first message"))
        assertEquals(listOf(main, old), Logging.getLogFileList())
    }
}
