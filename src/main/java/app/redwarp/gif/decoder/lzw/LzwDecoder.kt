/*
 * Decodes GIF LZW image data into palette indices. decode reads the starting code size from the
 * first byte, pulls variable-width codes from length-prefixed sub-blocks, expands each code
 * through the prefix/suffix tables, and writes the pixels to destination. The tables and stack are
 * instance fields reused on every call, so one instance must not decode two images at once.
 */
package app.redwarp.gif.decoder.lzw

class LzwDecoder {
  // For Lzw
  private val prefix = ShortArray(MAX_STACK_SIZE)
  private val suffix = ByteArray(MAX_STACK_SIZE)
  private val pixelStack = ByteArray(MAX_STACK_SIZE + 1)

  fun decode(
    imageData: ByteArray,
    destination: ByteArray,
    pixelCount: Int
  ) {
    var i = 0
    var code: Int
    if (imageData.isEmpty()) return
    val initialCodeSize: Int = imageData[0].toInt()
    // Codes are at most 12 bits wide and start one bit wider than this value, so a value of 12 or
    // more, or a negative one, returns without writing.
    if (initialCodeSize < 0 || initialCodeSize >= MAX_CODE_SIZE) return
    val limit = minOf(pixelCount, destination.size)
    val clearCode = 1 shl initialCodeSize
    val endCode = clearCode + 1
    var codeSize = initialCodeSize + 1
    var codeMask = (1 shl codeSize) - 1
    var available = clearCode + 2
    var oldCode = NULL_CODE
    var index: Int
    var data = 0
    var bits = 0
    var count = 0
    var first = 0
    var top = 0

    index = 0
    // Root entries: each code below clearCode stands for its own byte. For example, a size of 2
    // gives clear code 4, end code 5 and first free entry 6.
    while (index < clearCode) {
      prefix[index] = 0
      suffix[index] = index.toByte()
      index++
    }

    var pos = 1

    // Decode GIF pixels stream.
    decode@ while (i < limit) {
      // Fill the bit buffer until a whole code is available.
      while (bits < codeSize) {
        if (count == 0) {
          // Read a new data block.
          if (pos >= imageData.size) break@decode
          count = imageData[pos].toInt() and 0xff
          pos++
        }
        if (pos >= imageData.size) break@decode
        // New bytes go above the bits already held, so codes are read least-significant bit first.
        data += (imageData[pos].toInt() and 0xff) shl bits
        pos++
        bits += 8
        count--
      }

      // Get the next code.
      code = data and codeMask
      data = data ushr codeSize
      bits -= codeSize

      // interpret the code
      if (code == clearCode) {
        // reset the decoder
        codeSize = initialCodeSize + 1
        codeMask = (1 shl codeSize) - 1
        available = clearCode + 2
        oldCode = NULL_CODE
        continue
      }
      if (code > available || code == endCode) {
        break
      }
      if (oldCode == NULL_CODE) {
        destination[i++] = suffix[code]
        oldCode = code
        first = oldCode
        continue
      }
      val inCode = code

      // The code is not yet in the table, so its string is the previous string plus that string's
      // own first byte.
      if (code >= available) {
        pixelStack[top++] = first.toByte()
        code = oldCode
      }
      // Walks from the entry back to a root, pushing suffixes in reverse order; popping the stack
      // then emits them in order.
      while (code >= clearCode) {
        pixelStack[top++] = suffix[code]
        code = prefix[code].toInt() and 0xffff
      }
      first = (suffix[code]).toInt() and 0xff
      destination[i] = first.toByte()
      i++
      while (top > 0 && i < limit) {
        destination[i] = pixelStack[--top]
        i++
      }
      if (available < MAX_STACK_SIZE) {
        prefix[available] = oldCode.toShort()
        suffix[available] = first.toByte()
        available++

        if ((available and codeMask) == 0 && available < MAX_STACK_SIZE) {
          codeSize++
          codeMask += available
        }
      }
      oldCode = inCode
    }
  }

  private companion object {
    const val MAX_STACK_SIZE = 4096
    const val MAX_CODE_SIZE = 12
    const val NULL_CODE = -1
  }
}
