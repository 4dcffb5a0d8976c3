/*
 * Creates a VideoStreamViewModel when invoked by fetching the native video stream view model for
 * the stored session id from PilotPresenterViewModelFactoryNative and wrapping it.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.factory

import androidx.lifecycle.ViewModel

import com.ixnevan.pilotpresenterlib.swig.viewmodel.factory.PilotPresenterViewModelFactoryNative
import com.ixnevan.pilotpresenterlib.viewmodel.VideoStreamViewModel

internal class VideoStreamViewModelCreator(private val sessionId: Int) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val videoStreamViewModelNative = PilotPresenterViewModelFactoryNative.GetVideoStreamViewModel(sessionId)
        return VideoStreamViewModel(videoStreamViewModelNative)
    }
}
