package app.redwarp.gif.decoder.descriptors.params

/** How a decoded opaque colour is packed into one Int per pixel. */
enum class PixelPacking(internal val pack: (r: Int, g: Int, b: Int) -> Int) {
    /** 0xAABBGGRR: the bytes R, G, B, A in memory order of a little-endian GL_RGBA upload. */
    ABGR({ r, g, b -> (0xFF shl 24) or (b shl 16) or (g shl 8) or r })
}
