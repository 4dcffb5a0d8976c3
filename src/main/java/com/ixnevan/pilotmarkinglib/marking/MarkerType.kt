/*
 * Kinds of marker; only the two Fading values make MarkerNode fade out.
 */
package com.ixnevan.pilotmarkinglib.marking

enum class MarkerType {
    NumberedArrow,
    IndicatedDrawing,
    FadingNumberedArrow,
    FadingIndicatedDrawing,
    Emoji,
    Text,
    ArrowWithoutNumber,
    DrawingWithoutIndicator,
    Gif,
    DownloadedObject
}
