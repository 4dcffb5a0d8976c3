/*
 * Overlay for recording. initializeOpenGlData and deleteOpenGlData manage its OpenGL data, update
 * and onRecordingChanged feed it state, and render draws it onto a Surface with a mirrored area.
 */
package com.ixnevan.pilotmarkinglib.marking

import android.content.Context
import android.graphics.Point
import android.util.Size
import android.view.Surface

interface IRecordingOverlay
{
    fun initializeOpenGlData(context: Context)
    fun deleteOpenGlData()
    fun update()
    fun onRecordingChanged(isRecording: Boolean)
    fun render(surface: Surface, surfaceSize: Size, mirroredArea: Pair<Point, Size>)
}
