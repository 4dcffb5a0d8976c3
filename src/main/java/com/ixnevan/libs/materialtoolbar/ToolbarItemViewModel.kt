package com.ixnevan.libs.materialtoolbar

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Toolbar item view model
 *
 * Represents one item in the toolbar
 *
 * @property id Id of the item
 * @property iconParam Icon of the item
 * @property visibleParam Sets the visibility of the item
 * @param onClickHandler Click handler
 */
open class ToolbarItemViewModel(
    override val id: Int,
    private val iconParam: Int,
    private val visibleParam: Boolean,
    private val enabledParam: Boolean,
    private val onClickHandler: () -> Unit
) : IToolbarItemViewModel {
    /**
     * Icon of the item
     */
    private val iconData = MutableLiveData<Int>().apply { value = iconParam }
    override val icon: LiveData<Int> = iconData

    /**
     * Visibility of the item
     */
    private val visibleData = MutableLiveData<Boolean>().apply { value = visibleParam }
    override val visible: LiveData<Boolean> = visibleData

    override var isVisible: Boolean
        get() = visibleData.value ?: false
        set(visible) {
            this.visibleData.value = visible
        }

    /**
     * Enabled state of the item
     */
    private val enabledData = MutableLiveData<Boolean>().apply { value = enabledParam }
    override val enabled: LiveData<Boolean> = enabledData

    override fun isEnabled(): Boolean = enabledData.value ?: false

    /**
     * Calls the click handler passed into the constructor
     */
    override fun onClick() = onClickHandler()

    /**
     * Sets the icon for the item
     */
    fun setIcon(@DrawableRes icon: Int) {
        iconData.value = icon
    }

    /**
     * Sets the enabled state of the item
     */
    fun setEnabled(enabled: Boolean) {
        this.enabledData.value = enabled
    }
}
