/*
 * Toolbar item view model that adds a selected flag and a background colour, each kept in a
 * private MutableLiveData and exposed only as read-only LiveData.
 */
package com.ixnevan.pilottoolbarlib.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnevan.libs.materialtoolbar.ToolbarItemViewModel

internal class EmojiToolbarItemViewModel(
    id: Int,
    iconParam: Int,
    backgroundColor : Int,
    visibleParam: Boolean,
    enabledParam: Boolean,
    isSelected: Boolean,
    onClickHandler: () -> Unit
) : ToolbarItemViewModel(id, iconParam, visibleParam, enabledParam, onClickHandler) {
    private val _isSelected: MutableLiveData<Boolean> = MutableLiveData(isSelected)
    val isSelected: LiveData<Boolean>
        get() = _isSelected
    private val _myColor: MutableLiveData<Int> = MutableLiveData(backgroundColor)
    val myColor: LiveData<Int>
        get() = _myColor

    /**
     * Both setters use LiveData.setValue, so they must run on the main thread, and observers are
     * notified even when the new value equals the old one.
     */
    fun selectToolbarItem(select : Boolean){
        _isSelected.value = select
    }

    fun setSelectedBackgroundColor(color : Int){
        _myColor.value = color
    }
}
