/*
 * Holds a native font loaded from a file path at a point size; RenderableText passes its internal
 * handle to native code.
 */
package com.ixnevan.libs.opengltext

class FontEntry(sizePoints: Float, path: String) {
    internal val nativeHandle = nativeCreate(sizePoints, path)

    init {
        // A zero handle signals native failure.
        if(nativeHandle == 0L) {
            throw IllegalStateException("Failed to create FontEntry. Check parameters and file access.")
        }
    }

    fun clear() {
        nativeDelete(nativeHandle)
    }

    private external fun nativeCreate(sizePoints: Float, path: String): Long
    private external fun nativeDelete(fontEntry: Long)
}
