package com.ixnevan.libs.materialtoolbar

import androidx.lifecycle.LiveData

interface IToolbarItemViewModel {
    /**
     * Id of the toolbar item
     */
    val id: Int

    /**
     * Visibility of the toolbar item
     */
    val visible: LiveData<Boolean>

    val isVisible: Boolean

    /**
     * Enabled state of the toolbar item
     */
    val enabled: LiveData<Boolean>

    fun isEnabled(): Boolean

    /**
     * Icon of the toolbar item
     */
    val icon: LiveData<Int>

    /**
     * Called when the item was clicked
     */
    fun onClick()
}
