/*
 * Toolbar item view model with an optional speech description, an optional voice command helper
 * and an optional background resource. Each is read through a getter and changed through a setter,
 * and the helper can be replaced after construction.
 */
package com.ixnevan.pilottoolbarlib.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnevan.libs.materialtoolbar.ToolbarItemViewModel
import com.ixnevan.pilottoolbarlib.helper.IVoiceCommandHelper

internal class SessionToolbarItemViewModel(
    id: Int,
    iconParam: Int,
    visibleParam: Boolean,
    enabledParam: Boolean,
    speechDescription: Int?,
    var isSpeechDescriptionVisible: Boolean,
    voiceCommandHelper: IVoiceCommandHelper?,
    onClickHandler: () -> Unit
) : ToolbarItemViewModel(id, iconParam, visibleParam, enabledParam, onClickHandler) {
    private var voiceCommandHelper: IVoiceCommandHelper? = voiceCommandHelper

    private val _speechDescription: MutableLiveData<Int?> = MutableLiveData(speechDescription)

    /**
     * Starts null, meaning no background has been set. setBackground accepts null, so the value
     * can be cleared again.
     */
    private val _background: MutableLiveData<Int?> = MutableLiveData(null)


    fun getSpeechDescription(): LiveData<Int?> = _speechDescription

    /**
     * Takes a non-null id, so once a description is set it cannot be reset to null.
     */
    fun setSpeechDescription(text: Int) {
        _speechDescription.value = text
    }

    fun getVoiceCommandHelper(): IVoiceCommandHelper? = voiceCommandHelper

    fun setVoiceCommandHelper(voiceCommandHelper: IVoiceCommandHelper) {
        this.voiceCommandHelper = voiceCommandHelper
    }

    fun getBackground(): LiveData<Int?> = _background

    fun setBackground(background: Int?) {
        _background.value = background
    }
}
