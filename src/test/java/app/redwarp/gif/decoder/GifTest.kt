package app.redwarp.gif.decoder

import app.redwarp.gif.decoder.descriptors.params.PixelPacking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream

class GifTest {
    private val red = 0xFF0000FF.toInt()   // ABGR
    private val green = 0xFF00FF00.toInt()
    private val blue = 0xFFFF0000.toInt()

    // LZW data with code size 2: a clear code before every two pixels keeps all codes 3 bits wide.
    private fun lzw(pixels: List<Int>): ByteArray {
        val codes = pixels.chunked(2).flatMap { listOf(4) + it } + 5
        val bytes = ByteArray((codes.size * 3 + 7) / 8)
        codes.forEachIndexed { i, c -> for (b in 0 until 3) if (c shr b and 1 != 0) { val bit = i * 3 + b; bytes[bit / 8] = (bytes[bit / 8].toInt() or (1 shl bit % 8)).toByte() } }
        return byteArrayOf(2, bytes.size.toByte()) + bytes + 0
    }

    private fun ByteArrayOutputStream.short(v: Int) { write(v and 0xff); write(v shr 8) }

    private fun frame(out: ByteArrayOutputStream, delayCs: Int, transparent: Int?, left: Int, top: Int, w: Int, h: Int, pixels: List<Int>, local: Boolean = false) {
        out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, (if (transparent != null) 1 else 0).toByte()))
        out.short(delayCs); out.write(transparent ?: 0); out.write(0)
        out.write(0x2C); out.short(left); out.short(top); out.short(w); out.short(h)
        out.write(if (local) 0x81 else 0)
        if (local) out.write(byteArrayOf(0, 0, 0xFF.toByte(), 0, 0, 0xFF.toByte(), 0, 0, 0, 0, 0, 0))
        out.write(lzw(pixels))
    }

    // 2x2 screen, palette red, green, blue, black; frame 1 all red (100 ms), frame 2 a 2x1 strip at
    // row 1 whose first pixel is transparent and second green (200 ms).
    private fun twoFrameGif(secondLocal: Boolean = false, second: Boolean = true): ByteArray {
        val out = ByteArrayOutputStream()
        out.write("GIF89a".toByteArray()); out.short(2); out.short(2); out.write(byteArrayOf(0x81.toByte(), 0, 0))
        out.write(byteArrayOf(0xFF.toByte(), 0, 0, 0, 0xFF.toByte(), 0, 0, 0, 0xFF.toByte(), 0, 0, 0))
        frame(out, 10, null, 0, 0, 2, 2, listOf(0, 0, 0, 0))
        if (second) frame(out, 20, 3, 0, 1, 2, 1, listOf(3, 1), secondLocal)
        out.write(0x3B)
        return out.toByteArray()
    }

    @Test
    fun decodesAGifAndAdvancesItsFramesWithTheirDelays() {
        val gif = Gif.from(twoFrameGif().inputStream(), PixelPacking.ABGR).getOrThrow()
        val pixels = IntArray(4)
        assertEquals(2, gif.dimension.width)
        assertTrue(gif.isAnimated)
        assertEquals(100L, gif.currentDelay)
        gif.getCurrentFrame(pixels).getOrThrow()
        assertArrayEquals(intArrayOf(red, red, red, red), pixels)

        gif.advance()
        assertEquals(200L, gif.currentDelay)
        gif.getCurrentFrame(pixels).getOrThrow()
        assertArrayEquals(intArrayOf(red, red, red, green), pixels)

        val copy = Gif.from(gif)
        assertEquals(100L, copy.currentDelay)
        gif.advance()
        assertEquals(100L, gif.currentDelay)
    }

    @Test
    fun decodingRules() {
        // a local colour table replaces the global one for its frame (index 1 is blue there)
        val gif = Gif.from(twoFrameGif(secondLocal = true).inputStream(), PixelPacking.ABGR).getOrThrow()
        gif.advance()
        val pixels = IntArray(4)
        gif.getCurrentFrame(pixels)
        assertEquals(blue, pixels[3])
        // not a GIF, or a truncated one: a failure, no exception
        assertTrue(Gif.from("PNG....".byteInputStream(), PixelPacking.ABGR).isFailure)
        assertTrue(Gif.from(twoFrameGif().copyOf(20).inputStream(), PixelPacking.ABGR).isFailure)
        // a destination too small for the frame
        assertTrue(gif.getCurrentFrame(IntArray(1)).isFailure)
        // a single frame is not animated
        assertFalse(Gif.from(twoFrameGif(second = false).inputStream(), PixelPacking.ABGR).getOrThrow().isAnimated)
    }
}
