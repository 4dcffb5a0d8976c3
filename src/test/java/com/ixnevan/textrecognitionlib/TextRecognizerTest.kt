package com.ixnevan.textrecognitionlib

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.nio.IntBuffer

@RunWith(RobolectricTestRunner::class)
class TextRecognizerTest {
    @Test
    fun recognisesTheLinesOfAFrame() {
        val image = BufferedImage(400, 120, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, 400, 120)
            color = Color.BLACK
            font = Font.createFont(Font.TRUETYPE_FONT, java.io.File("target/device/system/fonts/Roboto-Regular.ttf")).deriveFont(Font.BOLD, 32f)
            drawString("HELLO 42", 40, 50); drawString("Valve B7", 40, 100); dispose()
        }
        val pixels = image.getRGB(0, 0, 400, 120, null, 0, 400)
        var result: List<TextRecognizer.RecognizedTextBlock>? = null
        TextRecognizer({ blocks, _, _ -> result = blocks }, { throw it })
            .recognizeText(IntBuffer.wrap(pixels), 400, 120)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("HELLO 42", "Valve B7"), result!!.flatMap { b -> b.lines.map { it.text } })
    }
}
