/*
 * Toolbar item view model for marking tools that combines selection and background colour state
 * with a denied state, an optional speech description and an optional voice command helper.
 * setDenied switches the icon between the normal and the denied resource. The other setters push
 * values into LiveData or replace the helper.
 */
package com.ixnevan.pilottoolbarlib.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnevan.libs.materialtoolbar.ToolbarItemViewModel
import com.ixnevan.pilottoolbarlib.helper.IVoiceCommandHelper

internal class MarkingToolbarItemViewModel (
    id: Int,
    private val iconParam: Int,
    private val deniedIconParam: Int,
    backgroundColor : Int,
    visibleParam: Boolean,
    enabledParam: Boolean,
    private var deniedParam: Boolean,
    speechDescription: Int?,
    var isSpeechDescriptionVisible: Boolean,
    voiceCommandHelper: IVoiceCommandHelper?,
    isSelected: Boolean,
    onClickHandler: () -> Unit
) : ToolbarItemViewModel(id, if (deniedParam) deniedIconParam else iconParam, visibleParam, enabledParam, onClickHandler) {

    /**
     * Convenience form for items that are never denied: the same icon serves as both the normal
     * and the denied icon, and deniedParam starts false.
     */
    constructor(
        id: Int,
        iconParam: Int,
        backgroundColor: Int,
        visibleParam: Boolean,
        enabledParam: Boolean,
        speechDescription: Int?,
        isSpeechDescriptionVisible: Boolean,
        voiceCommandHelper: IVoiceCommandHelper?,
        isSelected: Boolean,
        onClickHandler: () -> Unit
    ) : this(
        id,
        iconParam,
        iconParam,
        backgroundColor,
        visibleParam,
        enabledParam,
        false,
        speechDescription,
        isSpeechDescriptionVisible,
        voiceCommandHelper,
        isSelected,
        onClickHandler
    )

    private var voiceCommandHelper: IVoiceCommandHelper? = voiceCommandHelper

    /**
     * Nullable so an item can start without a description. setSpeechDescription only accepts a
     * non-null id, so once a description is set it cannot be cleared.
     */
    private val _speechDescription: MutableLiveData<Int?> = MutableLiveData(speechDescription)
    private val _isSelected: MutableLiveData<Boolean> = MutableLiveData(isSelected)
    val isSelected: LiveData<Boolean>
        get() = _isSelected

    private val _myColor: MutableLiveData<Int> = MutableLiveData(backgroundColor)
    val myColor: LiveData<Int>
        get() = _myColor

    fun isDenied(): Boolean{
        return deniedParam
    }

    fun getSpeechDescription(): LiveData<Int?> = _speechDescription

    fun setSpeechDescription(text: Int) {
        _speechDescription.value = text
    }

    fun getVoiceCommandHelper(): IVoiceCommandHelper? = voiceCommandHelper

    fun setVoiceCommandHelper(voiceCommandHelper: IVoiceCommandHelper) {
        this.voiceCommandHelper = voiceCommandHelper
    }

    fun selectToolbarItem(select : Boolean){
        _isSelected.value = select
    }

    fun setSelectedBackgroundColor(color : Int){
        _myColor.value = color
    }


    /**
     * After construction the icon follows the flag only through this method. The constructor hands
     * the base class the icon that matches the initial deniedParam.
     */
    fun setDenied(denied: Boolean) {
        deniedParam = denied
        if (denied) {
            setIcon(deniedIconParam)
        } else {
            setIcon(iconParam)
        }
    }
}
