package com.ixnevan.pilotpresenterlib.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixnevan.pilotpresenterlib.swig.viewmodel.ICameraControlViewModel

/**
 * View model for the zoom and torch of the non-AR camera, which the remote side can control.
 *
 * Zoom is kept in levels from 0 (no zoom) to [MAX_ZOOM_LEVEL]; [getLinearZoom] maps a level to
 * the camera's linear zoom (0 to 1).
 */
class CameraControlViewModel(private val nativeViewModel: ICameraControlViewModel) : ViewModel() {

    val zoomLevel: LiveData<Int> = nativeViewModel.GetZoomLevel()
    val flashLightState: LiveData<Boolean> = nativeViewModel.GetFlashLightState()

    init {
        nativeViewModel.SendMaxZoomLevel(MAX_ZOOM_LEVEL)
    }

    fun getLinearZoom(zoomLevel: Int): Float = zoomLevel.coerceIn(0, MAX_ZOOM_LEVEL).toFloat() / MAX_ZOOM_LEVEL

    fun sendFlashlightAvailable(available: Boolean) {
        nativeViewModel.SendFlashlightAvailable(available)
    }

    /** Steps to the next zoom level, and from the highest back to no zoom. */
    fun toggleZoom() {
        val level = zoomLevel.value ?: 0
        nativeViewModel.SendZoomLevel(if (level >= MAX_ZOOM_LEVEL) 0 else level + 1)
    }

    fun toggleTorch() {
        nativeViewModel.SendFlashlightState(flashLightState.value != true)
    }

    override fun onCleared() {
        super.onCleared()
        nativeViewModel.delete()
    }

    companion object {
        const val MAX_ZOOM_LEVEL = 4
    }
}
