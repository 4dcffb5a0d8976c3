package com.ixnevan.pilotpresenterlib.viewmodel

import androidx.lifecycle.LiveData
import com.ixnevan.libs.livedata.Event
import com.ixnevan.libs.sceneview.noar.CameraXHandler
import com.ixnevan.pilotmarkinglib.marking.SceneDirectorPilot
import com.ixnevan.pilotpresenterlib.helper.IArInfoProvider

/**
 * View model of the presenter's camera view: the scene, its markers, freezing and text recognition.
 */
interface IPresenterViewModel {
    val sceneDirector: SceneDirectorPilot
    val infoProvider: IArInfoProvider
    val isFrozen: LiveData<Boolean>
    val onUnfreezeMarkersRemoved: LiveData<Event<Boolean?>>
    val isTextRecognitionEnabled: LiveData<Boolean>

    fun isFrozenValue(): Boolean
    fun setFrozen(frozen: Boolean)
    fun toggleFreeze()
    fun isTextRecognitionEnabledValue(): Boolean
    fun setNoARCameraHandler(cameraHandler: CameraXHandler)
    fun removeLastLocalMarker()
    fun removeAllMarkersFromLocal()
}
