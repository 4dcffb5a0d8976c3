/*
 * A decoded GIF: every frame is composed onto the logical screen at load time (with the frame's
 * transparency and the previous frame's disposal), so advancing is only a step to the next frame.
 * A copy made by from(Gif) shares the frames and keeps its own current frame.
 */
package app.redwarp.gif.decoder

import app.redwarp.gif.decoder.descriptors.params.PixelPacking
import app.redwarp.gif.decoder.lzw.LzwDecoder
import java.io.InputStream

class Gif private constructor(private val frames: List<Frame>, val dimension: Dimension) {

    class Dimension(val width: Int, val height: Int)

    private class Frame(val pixels: IntArray, val delay: Long)

    private var index = 0

    val isAnimated: Boolean get() = frames.size > 1

    /** Display time of the current frame in milliseconds. */
    val currentDelay: Long get() = frames[index].delay

    fun advance() {
        index = (index + 1) % frames.size
    }

    fun getCurrentFrame(destination: IntArray): Result<Unit> = runCatching {
        frames[index].pixels.copyInto(destination)
        Unit
    }

    companion object {
        fun from(input: InputStream, pixelPacking: PixelPacking): Result<Gif> = runCatching {
            Parser(input.use { it.readBytes() }, pixelPacking).parse()
        }

        fun from(gif: Gif): Gif = Gif(gif.frames, gif.dimension)
    }

    private class Parser(private val data: ByteArray, private val packing: PixelPacking) {
        private var pos = 0

        private fun byte() = data[pos++].toInt() and 0xff
        private fun short() = byte() or (byte() shl 8)

        private fun colorTable(size: Int) = IntArray(size) { packing.pack(byte(), byte(), byte()) }

        private fun skipSubBlocks() {
            var n = byte()
            while (n != 0) {
                pos += n
                n = byte()
            }
        }

        fun parse(): Gif {
            val signature = String(data, 0, 6, Charsets.US_ASCII)
            require(signature == "GIF87a" || signature == "GIF89a") { "Not a GIF" }
            pos = 6
            val width = short()
            val height = short()
            val screenFlags = byte()
            pos += 2 // background colour index, pixel aspect ratio
            val globalTable = if (screenFlags and 0x80 != 0) colorTable(2 shl (screenFlags and 7)) else null

            val canvas = IntArray(width * height)
            val frames = ArrayList<Frame>()
            val lzw = LzwDecoder()
            var delay = 0L
            var transparent = -1
            var disposal = 0
            // What the previous frame asks to be done with its area before the next frame is drawn.
            var dispose: (() -> Unit)? = null

            loop@ while (pos < data.size) {
                when (byte()) {
                    0x21 -> if (byte() == 0xF9) { // graphic control extension
                        pos++ // block size
                        val flags = byte()
                        disposal = (flags shr 2) and 7
                        delay = short() * 10L
                        transparent = if (flags and 1 != 0) byte() else { pos++; -1 }
                        pos++ // terminator
                    } else skipSubBlocks()
                    0x2C -> {
                        val left = short()
                        val top = short()
                        val w = short()
                        val h = short()
                        val flags = byte()
                        val table = if (flags and 0x80 != 0) colorTable(2 shl (flags and 7)) else globalTable
                        requireNotNull(table) { "No colour table" }
                        val start = pos
                        pos++ // LZW minimum code size
                        skipSubBlocks()
                        val indices = ByteArray(w * h)
                        lzw.decode(data.copyOfRange(start, pos), indices, w * h)

                        dispose?.invoke()
                        dispose = when (disposal) {
                            2 -> { { fillRect(canvas, width, height, left, top, w, h) } }
                            3 -> canvas.copyOf().let { saved -> { saved.copyInto(canvas) } }
                            else -> null
                        }
                        val rows = if (flags and 0x40 != 0) interlacedRows(h) else IntArray(h) { it }
                        for (row in 0 until h) {
                            val y = top + rows[row]
                            if (y >= height) continue
                            for (x in 0 until w) {
                                val ci = indices[row * w + x].toInt() and 0xff
                                if (ci == transparent || left + x >= width || ci >= table.size) continue
                                canvas[y * width + left + x] = table[ci]
                            }
                        }
                        frames.add(Frame(canvas.copyOf(), delay))
                        delay = 0L
                        transparent = -1
                        disposal = 0
                    }
                    else -> break@loop // trailer 0x3B
                }
            }
            require(frames.isNotEmpty()) { "GIF without images" }
            return Gif(frames, Dimension(width, height))
        }

        private fun fillRect(canvas: IntArray, width: Int, height: Int, left: Int, top: Int, w: Int, h: Int) {
            if (left >= width) return
            for (y in top until minOf(top + h, height)) {
                canvas.fill(0, y * width + left, y * width + minOf(left + w, width))
            }
        }

        // The n-th stored row of an interlaced image lands on row rows[n]: passes every 8th row
        // from 0, every 8th from 4, every 4th from 2, every 2nd from 1.
        private fun interlacedRows(h: Int): IntArray {
            val rows = ArrayList<Int>(h)
            for ((first, step) in listOf(0 to 8, 4 to 8, 2 to 4, 1 to 2)) {
                rows.addAll(first until h step step)
            }
            return rows.toIntArray()
        }
    }
}
