/*
 * Loads bitmaps from the app's assets and keeps them in one lazily created shared cache as weak
 * references. A file that was already decoded, and whose bitmap is still held elsewhere, comes
 * back without being decoded again.
 */
package com.ixnevan.pilotmarkinglib.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.lang.ref.WeakReference

class BitmapResourcesCache
{
    companion object
    {
        private var instance: BitmapResourcesCache? = null

        fun getInstance(): BitmapResourcesCache
        {
            if (instance == null)
            {
                instance = BitmapResourcesCache()
            }
            return instance!!
        }
    }

    // Keyed by asset filename. An entry can remain after its bitmap is collected; open then
    // decodes the file afresh and replaces the reference.
    private val cachedBitmapsMap: MutableMap<String, WeakReference<Bitmap>> = mutableMapOf()

    fun open(context: Context, bitmapFilename: String): Bitmap
    {
        // Check for previously created bitmap
        var bitmap = cachedBitmapsMap[bitmapFilename]?.get()

        // Open asset.
        if (bitmap == null)
        {
            bitmap = context.assets.open(bitmapFilename).use {
                BitmapFactory.decodeStream(it)
            }
            cachedBitmapsMap[bitmapFilename] = WeakReference(bitmap)
        }
        return bitmap
    }
}
