/*
 * Builds a fixed five-item toolbar, forwards item clicks to an optional IActions callback, and
 * keeps two item icons in step with native LiveData. Item ids are the ordinals of ToolbarItemId,
 * so every getItem call finds its item by that ordinal. Observers on the native text recognition
 * and mic-muted LiveData are registered forever in init, after all items have been added.
 * onCleared removes those observers before it deletes the native view model. Until
 * setActionsCallback is called, clicks do nothing.
 */
package com.ixnevan.pilotpresenterlib.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixnevan.libs.materialtoolbar.ToolbarItemViewModel
import com.ixnevan.libs.materialtoolbar.ToolbarViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IToolbarServerViewModel
import com.ixnevan.sdk.assistarsessionui.R

/**
 * View model for the AR Toolbar
 *
 * Responsible for serving click events and updating toolbar icons when states changed
 */
class ToolbarPresenterViewModel(private val nativeToolbarViewModel: IToolbarServerViewModel) :
    ToolbarViewModel<ToolbarItemViewModel>(false) {

    /**
     * Order matters here: each constant's ordinal is its toolbar item id, for example
     * TOGGLE_MICROPHONE is 4, so reordering the constants changes which item getItem returns.
     */
    enum class ToolbarItemId {
        CLOSE_SESSION,
        TOGGLE_TEXT_RECOGNITION,
        REMOVE_ALL_MARKERS,
        REMOVE_LAST_MARKER,
        TOGGLE_MICROPHONE
    }

    interface IActions {
        fun onSessionClose()
        fun onToggleTextRecognitionState(textRecognitionOn: Boolean)
        fun onRemoveAllMarkers()
        fun onRemoveLastMarker()
        fun onToggleMicrophone(micMuted: Boolean)
    }

    /**
     * Stays null until setActionsCallback is called; every click handler uses a safe call, so
     * clicks before then are dropped.
     */
    private var actions: IActions? = null

    private val textRecognitionEnabled: LiveData<Boolean> =
        nativeToolbarViewModel.GetTextRecognitionEnabled()
    private val textRecognitionStateObserver = Observer<Boolean> { enabled ->
        setTextRecognitionIcon(enabled)
    }

    private val micMuted: LiveData<Boolean> = nativeToolbarViewModel.MicMuted()
    private val micMutedObserver = Observer<Boolean> { mute ->
        getItem(ToolbarItemId.TOGGLE_MICROPHONE.ordinal)?.apply {
            // The mic item is shown as soon as any mute value arrives, and this class never hides
            // it again.
            if (isVisible.not()) isVisible = true
            setIcon(getMicIcon(mute))
        }
    }

    init {
        addItem(ToolbarItemViewModel(
            ToolbarItemId.CLOSE_SESSION.ordinal,
            R.drawable.tv_ic_toolbar_end_call,
            true,
            true
        ) {
            actions?.onSessionClose()
        })
        addItem(ToolbarItemViewModel(
            ToolbarItemId.TOGGLE_TEXT_RECOGNITION.ordinal,
            R.drawable.tv_ic_text_rec_off,
            false,
            true
        ) {
            // Requests activation only when the current value is exactly false; while the native
            // value is still null, activate is false.
            val activate = textRecognitionEnabled.value == false
            actions?.onToggleTextRecognitionState(activate)
        })
        addItem(ToolbarItemViewModel(
            ToolbarItemId.REMOVE_ALL_MARKERS.ordinal,
            R.drawable.tv_ic_toolbar_remove_all_marker,
            true,
            true
        ) {
            actions?.onRemoveAllMarkers()
        })
        addItem(ToolbarItemViewModel(
            ToolbarItemId.REMOVE_LAST_MARKER.ordinal,
            R.drawable.tv_ic_toolbar_remove_last_marker,
            true,
            true
        ) {
            actions?.onRemoveLastMarker()
        })
        addItem(ToolbarItemViewModel(
            ToolbarItemId.TOGGLE_MICROPHONE.ordinal,
            R.drawable.tv_ic_toolbar_mic_on,
            false,
            true
        ) {
            // Passes true only when the mic is known to be unmuted; a null mute value passes
            // false.
            actions?.onToggleMicrophone(micMuted.value == false)
        })

        // Registered after the items exist, so a value dispatched straight away on registration
        // finds the items through getItem.
        textRecognitionEnabled.observeForever(textRecognitionStateObserver)
        micMuted.observeForever(micMutedObserver)
    }

    override fun onCleared() {
        super.onCleared()
        textRecognitionEnabled.removeObserver(textRecognitionStateObserver)
        micMuted.removeObserver(micMutedObserver)
        nativeToolbarViewModel.delete()
    }

    private fun getMicIcon(muted: Boolean) =
        if (muted) R.drawable.tv_ic_toolbar_mic_off else R.drawable.tv_ic_toolbar_mic_on

    private fun getTextRecognitionIcon(on: Boolean) =
        if (on) R.drawable.tv_ic_text_rec_on else R.drawable.tv_ic_text_rec_off

    private fun setTextRecognitionIcon(textRecognitionEnabled: Boolean) {
        getItem(ToolbarItemId.TOGGLE_TEXT_RECOGNITION.ordinal)?.apply {
            setIcon(getTextRecognitionIcon(textRecognitionEnabled))
        }
    }

    /**
     * Replaces any earlier callback, which is then no longer called.
     */
    fun setActionsCallback(toolbarActions: IActions) {
        actions = toolbarActions
    }

    /**
     * Changes only visibility; the icon keeps following the native text recognition state.
     */
    fun showTextRecognitionButton(shouldShow: Boolean) {
        getItem(ToolbarItemId.TOGGLE_TEXT_RECOGNITION.ordinal)?.apply {
            isVisible = shouldShow
        }
    }
}
