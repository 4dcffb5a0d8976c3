/*
 * Builds a toolbar of three items (close session, remove all annotations, toggle microphone) whose
 * ids are the ordinals of ToolbarItemId, and keeps two of them in sync with live data from the
 * native toolbar view model. Mic-muted changes swap the mic item's icon and speech description and
 * reveal that item. Removal visibility is gated by allowLocalMarkers. Taps go to the IActions
 * callback given to setActionsCallback, and are dropped until one is set. onCleared detaches both
 * forever-observers and then calls delete() on the native view model.
 */
package com.ixnevan.pilotsessionlib.viewmodel.sessionwindow

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixnevan.libs.materialtoolbar.ToolbarItemViewModel
import com.ixnevan.libs.materialtoolbar.ToolbarViewModel
import com.ixnevan.nativelivedatalib.swig.NativeLiveDataBool
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IToolbarServerViewModel
import com.ixnevan.pilottoolbarlib.helper.IVoiceCommandHelper
import com.ixnevan.pilottoolbarlib.viewmodel.PilotToolbarItemViewModel
import com.ixnevan.sdk.assistarsessionui.a.R

class ToolbarScreenSharingViewModel(
    private val nativeToolbarViewModel: IToolbarServerViewModel,
    allowLocalMarkers: Boolean,
    expandedParam: Boolean,
    voiceCommandHelper: IVoiceCommandHelper
) : ToolbarViewModel<ToolbarItemViewModel>(expandedParam) {
    /**
     * The ordinals are the ids passed to addItem and getItem, so reordering these constants
     * changes which item each observer updates.
     */
    enum class ToolbarItemId {
        CLOSE_SESSION, REMOVE_ALL_ANNOTATIONS, TOGGLE_MICROPHONE
    }

    /**
     * Stays null until setActionsCallback runs; the click lambdas call it through ?. so early taps
     * do nothing.
     */
    private var actions: IActions? = null
    private val micMuted: LiveData<Boolean> = nativeToolbarViewModel.MicMuted()
    /**
     * The mic item is created hidden and only becomes visible once the first muted value arrives.
     * For example, muted = true sets the mic_off icon and the unmute_mic description. getItem
     * returns the base item type, hence the type check before setting the description.
     */
    private val micMutedObserver = Observer<Boolean> { muted ->
        val listItem = getItem(ToolbarItemId.TOGGLE_MICROPHONE.ordinal)
        listItem?.let {
            if (!it.isVisible) {
                it.isVisible = true
            }
            it.setIcon(getMicIcon(muted))
            if (it is PilotToolbarItemViewModel) {
                it.setSpeechDescription(getMicSpeechDescription(muted))
            }
        }
    }
    private val isRemoveAnnotationsVisible: NativeLiveDataBool =
        nativeToolbarViewModel.IsRemoveAnnotationsVisible()
    /**
     * Both conditions must hold: a native value of true with allowLocalMarkers false keeps the
     * item hidden. isVisible is written only when it differs from shouldBeVisible.
     */
    private val removeAnnotationsVisibleObserver = Observer<Boolean> { isVisible ->
        val shouldBeVisible = isVisible && allowLocalMarkers
        val listItem = getItem(ToolbarItemId.REMOVE_ALL_ANNOTATIONS.ordinal)
        listItem?.let {
            if (it.isVisible != shouldBeVisible) {
                it.isVisible = shouldBeVisible
            }
        }
    }
    /**
     * Read once at construction, so every item's speech-description visibility is fixed for this
     * instance's lifetime.
     */
    private val showSpeechDescription = voiceCommandHelper.voiceCommandsSupportedOnDevice()

    /**
     * Property initializers above run before this block, so both observers exist by the time they
     * are registered at its end.
     */
    init {
        addItem(
            PilotToolbarItemViewModel(
                ToolbarItemId.CLOSE_SESSION.ordinal,
                R.drawable.tv_ic_toolbar_end_call,
                visibleParam = true,
                enabledParam = true,
                speechDescription = R.string.end_call,
                isSpeechDescriptionVisible = showSpeechDescription,
                voiceCommandHelper = voiceCommandHelper) {
                actions?.onSessionClose()
            }
        )

        addItem(
            PilotToolbarItemViewModel(
                ToolbarItemId.REMOVE_ALL_ANNOTATIONS.ordinal,
                R.drawable.tv_ic_toolbar_remove_all_marker,
                visibleParam = false,
                enabledParam = true,
                speechDescription = R.string.delete_all,
                isSpeechDescriptionVisible = showSpeechDescription,
                voiceCommandHelper = voiceCommandHelper) {
                actions?.onRemoveAllAnnotations()
            }
        )

        addItem(
            PilotToolbarItemViewModel(
                ToolbarItemId.TOGGLE_MICROPHONE.ordinal,
                R.drawable.tv_ic_toolbar_mic_on,
                visibleParam = false,
                enabledParam = true,
                speechDescription = R.string.mute_mic,
                isSpeechDescriptionVisible = showSpeechDescription,
                voiceCommandHelper = voiceCommandHelper) {
                // Passes the requested new muted state: a current value of false sends true, while
                // true or a not-yet-set null sends false.
                actions?.onToggleMicrophone(micMuted.value == false)
            }
        )

        // observeForever is not tied to a lifecycle, so these registrations last until the
        // matching removeObserver calls in onCleared.
        micMuted.observeForever(micMutedObserver)
        isRemoveAnnotationsVisible.observeForever(removeAnnotationsVisibleObserver)
    }

    override fun onCleared() {
        super.onCleared()
        micMuted.removeObserver(micMutedObserver)
        isRemoveAnnotationsVisible.removeObserver(removeAnnotationsVisibleObserver)
        // Runs after both observers are removed, as the last step of cleanup.
        nativeToolbarViewModel.delete()
    }

    fun setActionsCallback(toolbarActions: IActions) {
        actions = toolbarActions
    }

    @DrawableRes
    private fun getMicIcon(muted: Boolean): Int {
        return if (muted)
            R.drawable.tv_ic_toolbar_mic_off
        else
            R.drawable.tv_ic_toolbar_mic_on
    }

    /**
     * The description names the action a tap will take, so a muted mic gets unmute_mic.
     */
    @StringRes
    private fun getMicSpeechDescription(muted: Boolean): Int {
        return if (muted)
            R.string.unmute_mic
        else
            R.string.mute_mic
    }

    interface IActions {
        fun onSessionClose()
        fun onToggleMicrophone(micMuted: Boolean)
        fun onRemoveAllAnnotations()
    }
}
