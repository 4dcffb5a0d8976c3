/*
 * Lets a consumer register a nullable callback that receives image pixels as an IntBuffer,
 * together with their width and height.
 */
package com.ixnevan.pilotpresenterlib.helper

import java.nio.IntBuffer

interface ITextRecognitionImageProvider {
    fun registerOnBitmapAvailable(
        sendBitmapForTextRecognition: ((
            buffer: IntBuffer,
            width: Int,
            height: Int
        ) -> Unit)?
    )
}
