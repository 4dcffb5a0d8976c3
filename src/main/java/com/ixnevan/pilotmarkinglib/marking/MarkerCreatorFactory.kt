/*
 * Builds an IMarkerCreator in one of two variants. The AR variant takes the AR scene director, a
 * fallback distance and a flag for showing planes and feature points. The simple variant is wired
 * to a non-AR scene director. Each variant first creates six per-kind creators (arrow, emoji,
 * text, downloaded object, GIF and drawing), then passes them, together with the context and scene
 * director, to the matching aggregate creator. The factory keeps no state, so each call returns a
 * fresh set of creators.
 */
package com.ixnevan.pilotmarkinglib.marking

import android.content.Context
import com.ixnevan.pilotmarkinglib.ar.ArrowCreatorAR
import com.ixnevan.pilotmarkinglib.ar.DownloadedObjectCreatorAR
import com.ixnevan.pilotmarkinglib.ar.DrawingCreatorAR
import com.ixnevan.pilotmarkinglib.ar.EmojiCreatorAR
import com.ixnevan.pilotmarkinglib.ar.GifCreatorAR
import com.ixnevan.pilotmarkinglib.ar.MarkerCreatorAR
import com.ixnevan.pilotmarkinglib.ar.SceneDirectorARPilot
import com.ixnevan.pilotmarkinglib.ar.TextCreatorAR
import com.ixnevan.pilotmarkinglib.noar.SimpleArrowCreator
import com.ixnevan.pilotmarkinglib.noar.SimpleDownloadedObjectCreator
import com.ixnevan.pilotmarkinglib.noar.SimpleDrawingCreator
import com.ixnevan.pilotmarkinglib.noar.SimpleEmojiCreator
import com.ixnevan.pilotmarkinglib.noar.SimpleGifCreator
import com.ixnevan.pilotmarkinglib.noar.SimpleMarkerCreator
import com.ixnevan.pilotmarkinglib.noar.SimpleTextCreator

class MarkerCreatorFactory {

    fun createMarkerCreatorAR(
        sceneDirectorARPilot: SceneDirectorARPilot,
        context: Context,
        showPlaneAndFeaturePoints: Boolean,
        fallbackDist: Float?
    ): IMarkerCreator {
        // Every AR per-kind creator receives the same fallbackDist, null included.
        val arrowCreator = ArrowCreatorAR(fallbackDist)
        val emojiCreator = EmojiCreatorAR(fallbackDist)
        val textCreator = TextCreatorAR(fallbackDist)
        val downloadedObjectCreator = DownloadedObjectCreatorAR(fallbackDist)
        val gifCreator = GifCreatorAR(fallbackDist)
        // Only the drawing creator also needs the context.
        val drawingCreator = DrawingCreatorAR(fallbackDist, context)

        return MarkerCreatorAR(
            context,
            sceneDirectorARPilot,
            arrowCreator,
            emojiCreator,
            textCreator,
            downloadedObjectCreator,
            gifCreator,
            drawingCreator,
            showPlaneAndFeaturePoints
        )
    }

    fun createSimpleMarkerCreator(
        sceneDirectorCameraPilot: SceneDirectorPilot,
        context: Context
    ): IMarkerCreator {
        // The simple creators take no fallback distance, and only the drawing one takes the
        // context.
        val arrowCreator = SimpleArrowCreator()
        val emojiCreator = SimpleEmojiCreator()
        val textCreator = SimpleTextCreator()
        val downloadedObjectCreator = SimpleDownloadedObjectCreator()
        val gifCreator = SimpleGifCreator()
        val drawingCreator = SimpleDrawingCreator(context)

        return SimpleMarkerCreator(
            context,
            sceneDirectorCameraPilot,
            arrowCreator,
            emojiCreator,
            textCreator,
            downloadedObjectCreator,
            gifCreator,
            drawingCreator
        )
    }


}
