/*
 * Toolbar item view model whose speech description is required and held as LiveData. ToolbarView
 * observes it to set the item's label and builds the content description through
 * voiceCommandHelper, which here, unlike in the other view models, is public and non-null.
 */
package com.ixnevan.pilottoolbarlib.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnevan.libs.materialtoolbar.ToolbarItemViewModel
import com.ixnevan.pilottoolbarlib.helper.IVoiceCommandHelper

internal class PilotToolbarItemViewModel(
    id: Int,
    iconParam: Int,
    visibleParam: Boolean,
    enabledParam: Boolean,
    speechDescription : Int,
    var isSpeechDescriptionVisible: Boolean,
    var voiceCommandHelper: IVoiceCommandHelper,
    onClickHandler: () -> Unit
) : ToolbarItemViewModel(id, iconParam, visibleParam, enabledParam, onClickHandler) {
    private val _speechDescription: MutableLiveData<Int> = MutableLiveData(speechDescription)

    fun getSpeechDescription(): LiveData<Int> = _speechDescription

    fun setSpeechDescription(text: Int) {
        _speechDescription.value = text
    }
}
