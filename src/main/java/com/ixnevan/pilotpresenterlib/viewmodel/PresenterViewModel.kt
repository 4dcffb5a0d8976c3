package com.ixnevan.pilotpresenterlib.viewmodel

import android.graphics.PointF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.ar.core.TrackingFailureReason
import com.ixnevan.arpreferenceslib.SharedPreferencesRepository
import com.ixnevan.arsessioncommonlib.swig.viewmodel.ARSessionType
import com.ixnevan.arsessioncommonlib.swig.viewmodel.MarkerTypeNative
import com.ixnevan.libs.livedata.Event
import com.ixnevan.libs.sceneview.noar.CameraXHandler
import com.ixnevan.pilotmarkinglib.ar.IArCoreInfoProvider
import com.ixnevan.pilotmarkinglib.helper.ITouchGestureCallbacks
import com.ixnevan.pilotmarkinglib.marking.Emoji
import com.ixnevan.pilotmarkinglib.marking.Marker
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.marking.MarkingManager
import com.ixnevan.pilotmarkinglib.marking.SceneDirectorPilot
import com.ixnevan.pilotmarkinglib.session.ActionTrigger
import com.ixnevan.pilotpresenterlib.helper.IArInfoProvider
import com.ixnevan.pilotpresenterlib.helper.IArInfoProvider.MarkingInstructionsType
import com.ixnevan.pilotpresenterlib.helper.ParticipantColorWrapper
import com.ixnevan.pilotpresenterlib.swig.viewmodel.ITextRecognitionStateViewModel
import com.ixnevan.pilotpresenterlib.swig.viewmodel.MarkingViewModelNative
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.FreeHandDrawingData
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.FreeHandDrawingSignalCallbackImpl
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkerDataChanges
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkerDataChangesSignalCallbackImpl
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkingDataAR
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkingSignalCallbackImpl
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantWithColor
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantWithColorSignalCallbackImpl
import com.ixnevan.sdk.assistarsessionui.a.R
import com.ixnevan.swigcallbacklib.LongSignalCallbackImpl
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallbackImpl
import com.ixnevan.swigcallbacklib.VoidSignalCallbackImpl

/**
 * Joins the presenter's camera view to its markers: local touches and the remote side's marking
 * go to the [MarkingManager], which reports back markers, selection and freezing to the native
 * marking view model. Text recognition disables local marking; on AR it serves the AR info
 * (initialization, tracking hints, marking introduction).
 */
class PresenterViewModel(
    private val markingManager: MarkingManager,
    arCoreInfoProvider: IArCoreInfoProvider?,
    private val markingViewModel: MarkingViewModelNative,
    private val textRecognitionStateViewModel: ITextRecognitionStateViewModel,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val localParticipantId: Long,
    private val participantColorWrapper: ParticipantColorWrapper,
    arSessionType: ARSessionType
) : ViewModel(), IPresenterViewModel, ITouchGestureCallbacks, IArInfoProvider {

    /** Converts the remote side's relative coordinates (0.5 == centre) into scene coordinates. */
    var calculatePointOnView: ((Double, Double) -> PointF?)? = null

    override val sceneDirector: SceneDirectorPilot
        get() = markingManager.sceneDirectorPilot
    override val infoProvider: IArInfoProvider
        get() = this

    private val _isFrozen = MutableLiveData(false)
    override val isFrozen: LiveData<Boolean> = _isFrozen
    private val _onUnfreezeMarkersRemoved = MutableLiveData<Event<Boolean?>>()
    override val onUnfreezeMarkersRemoved: LiveData<Event<Boolean?>> = _onUnfreezeMarkersRemoved
    override val isTextRecognitionEnabled: LiveData<Boolean> = textRecognitionStateViewModel.GetTextRecognitionEnabled()

    private val _screenInfoText = MutableLiveData(R.string.ar_info_scan_surfaces)
    override val screenInfoText: LiveData<Int> = _screenInfoText
    private val _onARCoreSessionCreationFailed = MutableLiveData<Event<Unit>>()
    override val onARCoreSessionCreationFailed: LiveData<Event<Unit>> = _onARCoreSessionCreationFailed
    private val _showInitialization = MutableLiveData(arCoreInfoProvider != null)
    override val showInitialization: LiveData<Boolean> = _showInitialization
    private val _showMarkingFailedMessage = MutableLiveData<Event<Unit>>()
    override val showMarkingFailedMessage: LiveData<Event<Unit>> = _showMarkingFailedMessage
    private val _drawingPlaced = MutableLiveData<Event<Unit>>()
    override val drawingPlaced: LiveData<Event<Unit>> = _drawingPlaced
    private val _arrowPlaced = MutableLiveData<Event<Unit>>()
    override val arrowPlaced: LiveData<Event<Unit>> = _arrowPlaced
    private val _showMarkingIntroduction = MutableLiveData(MarkingInstructionsType.NONE)
    override val showMarkingIntroduction: LiveData<MarkingInstructionsType> = _showMarkingIntroduction

    private val markingEventsListener = object : MarkingManager.IMarkingEventsListener {
        override fun onFrozenChanged(frozen: Boolean, markersHaveBeenRemoved: Boolean) {
            _isFrozen.postValue(frozen)
            if (markersHaveBeenRemoved) _onUnfreezeMarkersRemoved.postValue(Event(true))
        }

        override fun onDrawingFinished(marker: Marker) {
            _drawingPlaced.postValue(Event(Unit))
        }

        override fun onArrowAdded(marker: Marker) {
            _arrowPlaced.postValue(Event(Unit))
        }

        override fun onMarkerSelected(marker: Marker) {
            markingViewModel.selectMarker(marker.type.toNative(), marker.participantId, marker.id)
        }

        override fun onMarkerRemoved(marker: Marker, actionTrigger: ActionTrigger) {
            if (actionTrigger == ActionTrigger.LOCAL_USER) {
                markingViewModel.removeMarker(marker.type.toNative(), marker.participantId, marker.id, true)
            }
        }

        override fun onAllMarkersRemoved(actionTrigger: ActionTrigger) {
            if (actionTrigger == ActionTrigger.LOCAL_USER) markingViewModel.deleteAllMarkers(true, true)
        }
    }

    // Marker ids come from the native marking view model, which also learns of each new marker.
    private val markerIdProvider = object : MarkingManager.IMarkerIdProvider {
        override fun generateNewArrowId(markerNumber: Long, participantId: Long, color: Long) =
            markingViewModel.AddArrow(markerNumber, participantId, color)

        override fun generateNewDrawingId(participantId: Long, color: Long) =
            markingViewModel.AddDrawing(participantId, color)

        override fun generateNewFadingArrowId(participantId: Long, color: Long) =
            markingViewModel.AddFadingArrow(participantId, color)

        override fun generateNewFadingDrawingId(participantId: Long, color: Long) =
            markingViewModel.AddFadingDrawing(participantId, color)
    }

    // region remote side's marking
    private val markingCallback = object : MarkingSignalCallbackImpl() {
        override fun OnCallback(data: MarkingDataAR) {
            val point = calculatePointOnView?.invoke(data.x, data.y) ?: return
            when (data.markerType) {
                MarkerTypeNative.Arrow, MarkerTypeNative.FadingArrow ->
                    markingManager.handleSingleClick(point.x, point.y, data.participantId)
                MarkerTypeNative.Emoji -> Emoji.values().getOrNull(data.markingNumber)?.let {
                    markingManager.addMarker(MarkerType.Emoji, point.x, point.y, data.participantId, it)
                }
                MarkerTypeNative.Text -> markingManager.addMarker(MarkerType.Text, point.x, point.y, data.participantId)
                MarkerTypeNative.Gif -> markingManager.addMarker(MarkerType.Gif, point.x, point.y, data.participantId)
                MarkerTypeNative.Object3D ->
                    markingManager.addMarker(MarkerType.DownloadedObject, point.x, point.y, data.participantId)
                else -> Unit // drawings arrive through the free-hand drawing signals
            }
        }
    }

    private val drawingStartedCallback = freeHandDrawingCallback { x, y, participantId ->
        markingManager.startDrawing(x, y, participantId)
    }
    private val drawingPointCallback = freeHandDrawingCallback { x, y, participantId ->
        markingManager.updateDrawing(x, y, participantId)
    }
    private val drawingStoppedCallback = freeHandDrawingCallback { x, y, participantId ->
        markingManager.endDrawing(x, y, participantId)
    }

    private fun freeHandDrawingCallback(action: (Float, Float, Long) -> Unit) =
        object : FreeHandDrawingSignalCallbackImpl() {
            override fun OnCallback(data: FreeHandDrawingData) {
                val point = calculatePointOnView?.invoke(data.x, data.y) ?: return
                action(point.x, point.y, data.participantId)
            }
        }

    private val removeLastMarkerCallback = object : LongSignalCallbackImpl() {
        override fun OnCallback(participantId: Long) {
            markingManager.removeLastMarker(participantId, ActionTrigger.REMOTE_USER)
        }
    }

    private val clearMarkingCallback = object : VoidSignalCallbackImpl() {
        override fun OnCallback() {
            markingManager.removeAllMarkers(ActionTrigger.REMOTE_USER)
        }
    }

    private val clearMarkingOfParticipantCallback = object : LongSignalCallbackImpl() {
        override fun OnCallback(participantId: Long) {
            markingManager.clearMarkersOfParticipant(participantId, ActionTrigger.REMOTE_USER)
        }
    }

    private val deleteMarkerCallback = object : UnsignedIntSignalCallbackImpl() {
        override fun OnCallback(markerId: Long) {
            markingManager.removeMarkerWithID(markerId, ActionTrigger.REMOTE_USER)
        }
    }

    private val markerDataChangesCallback = object : MarkerDataChangesSignalCallbackImpl() {
        override fun OnCallback(markerData: MarkerDataChanges) {
            markingManager.markerDataChanged(markerData.markerId, markerData.hasData)
        }
    }

    private val participantColorAddedCallback = object : ParticipantWithColorSignalCallbackImpl() {
        override fun OnCallback(participant: ParticipantWithColor) {
            participantColorWrapper.getColorForParticipantColor(participant.color)?.let {
                markingManager.addParticipantWithColor(participant.participantId, it)
            }
        }
    }

    private val participantColorRemovedCallback = object : LongSignalCallbackImpl() {
        override fun OnCallback(participantId: Long) {
            markingManager.removeParticipantWithColor(participantId)
        }
    }
    // endregion

    init {
        markingManager.markingEventsListener = markingEventsListener
        markingManager.markerIdProvider = markerIdProvider
        markingViewModel.SetSessionType(arSessionType)
        markingViewModel.RegisterForParticipantWithColorAdded(participantColorAddedCallback, true)
        markingViewModel.RegisterForParticipantWithColorRemoved(participantColorRemovedCallback)
        markingViewModel.registerForMarking(markingCallback)
        markingViewModel.registerForFreeHandDrawingStarted(drawingStartedCallback)
        markingViewModel.registerForFreeHandDrawingPoint(drawingPointCallback)
        markingViewModel.registerForFreeHandDrawingStopped(drawingStoppedCallback)
        markingViewModel.registerForRemoveLastMarker(removeLastMarkerCallback)
        markingViewModel.registerForClearMarking(clearMarkingCallback)
        markingViewModel.registerForClearMarkingWithParticipantID(clearMarkingOfParticipantCallback)
        markingViewModel.registerForDeleteMarkingWithMarkerID(deleteMarkerCallback)
        markingViewModel.registerForMarkerDataChanges(markerDataChangesCallback)

        arCoreInfoProvider?.registerOnArCoreInitialized { initialized -> onArCoreInitialized(initialized) }
        arCoreInfoProvider?.registerOnARCoreSessionCreationFailed {
            _onARCoreSessionCreationFailed.postValue(Event(Unit))
        }
        arCoreInfoProvider?.registerOnArCoreFailureReason { _screenInfoText.postValue(it.toScreenInfoText()) }
        arCoreInfoProvider?.registerOnShowingPlanesDueToMarkingFailed {
            if (sharedPreferencesRepository.shouldShowMessageWhenMarkingFailed.value) {
                _showMarkingFailedMessage.postValue(Event(Unit))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        markingViewModel.delete()
        textRecognitionStateViewModel.delete()
    }

    // region IPresenterViewModel
    override fun isFrozenValue(): Boolean = markingManager.isFrozen

    override fun setFrozen(frozen: Boolean) {
        markingManager.setFrozen(frozen)
    }

    override fun toggleFreeze() {
        setFrozen(!markingManager.isFrozen)
    }

    override fun isTextRecognitionEnabledValue(): Boolean = isTextRecognitionEnabled.value ?: false

    override fun setNoARCameraHandler(cameraHandler: CameraXHandler) {
        sceneDirector.setNoARCameraHandler(cameraHandler)
    }

    override fun removeLastLocalMarker() {
        markingManager.removeLastMarker(localParticipantId, ActionTrigger.LOCAL_USER)
    }

    override fun removeAllMarkersFromLocal() {
        markingManager.removeAllMarkers(ActionTrigger.LOCAL_USER)
    }
    // endregion

    // region ITouchGestureCallbacks: local marking, off while text recognition is on
    override fun handleOnDown(screenX: Float, screenY: Float) {
        if (!isTextRecognitionEnabledValue()) markingManager.handleOnDown(screenX, screenY)
    }

    override fun handleOnUp(screenX: Float, screenY: Float) {
        if (!isTextRecognitionEnabledValue()) markingManager.handleOnUp(screenX, screenY, localParticipantId)
    }

    override fun handleOnScroll(screenStartX: Float, screenStartY: Float, screenX: Float, screenY: Float) {
        if (!isTextRecognitionEnabledValue()) {
            markingManager.handleOnScroll(screenStartX, screenStartY, screenX, screenY, localParticipantId)
        }
    }

    override fun handleOnScale(pinchScaleFactor: Float) {
        if (!isTextRecognitionEnabledValue()) markingManager.handleOnScale(pinchScaleFactor)
    }

    override fun handleOnRotation(angle: Float) {
        if (!isTextRecognitionEnabledValue()) markingManager.handleOnRotation(angle)
    }

    override fun handleSingleClick(screenX: Float, screenY: Float) {
        if (!isTextRecognitionEnabledValue()) markingManager.handleSingleClick(screenX, screenY, localParticipantId)
    }
    // endregion

    // region IArInfoProvider
    private var markingIntroShown = false

    private fun onArCoreInitialized(initialized: Boolean) {
        _showInitialization.postValue(!initialized)
        if (initialized && !markingIntroShown) {
            markingIntroShown = true
            // The interactive tutorial until it was finished once, then the single page.
            _showMarkingIntroduction.postValue(
                if (sharedPreferencesRepository.shouldShowMarkingIntro.value) MarkingInstructionsType.INTERACTIVE
                else MarkingInstructionsType.SINGLEPAGE
            )
        }
    }

    override fun onMarkingIntroFinished() {
        sharedPreferencesRepository.shouldShowMarkingIntro.value = false
        _showMarkingIntroduction.value = MarkingInstructionsType.NONE
    }
    // endregion

    private fun TrackingFailureReason.toScreenInfoText() = when (this) {
        TrackingFailureReason.INSUFFICIENT_LIGHT -> R.string.ar_info_insufficient_light
        TrackingFailureReason.EXCESSIVE_MOTION -> R.string.ar_info_excessive_motion
        TrackingFailureReason.INSUFFICIENT_FEATURES -> R.string.ar_info_insufficient_features
        else -> R.string.ar_info_scan_surfaces
    }

    private fun MarkerType.toNative() = when (this) {
        MarkerType.NumberedArrow, MarkerType.ArrowWithoutNumber -> MarkerTypeNative.Arrow
        MarkerType.FadingNumberedArrow -> MarkerTypeNative.FadingArrow
        MarkerType.IndicatedDrawing, MarkerType.DrawingWithoutIndicator -> MarkerTypeNative.FreeHand
        MarkerType.FadingIndicatedDrawing -> MarkerTypeNative.FadingFreeHand
        MarkerType.Emoji -> MarkerTypeNative.Emoji
        MarkerType.Text -> MarkerTypeNative.Text
        MarkerType.Gif -> MarkerTypeNative.Gif
        MarkerType.DownloadedObject -> MarkerTypeNative.Object3D
    }
}
