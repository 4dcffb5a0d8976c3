package com.ixnevan.libs.materialtoolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model representing a toolbar
 *
 * @property hasMainItem Indicates that the toolbar should show a main item.
 * This speciality is specific for Material toolbars
 * because it always looks like an item until it expands.
 * @param expandedParam Default expanded state of the toolbar. When the toolbar is expanded it shows all toolbar items.
 */
open class ToolbarViewModel<T : IToolbarItemViewModel>(expandedParam: Boolean,
                                                       val hasMainItem: Boolean = true) : ViewModel() {
    private var viewInitialized = false

    /**
     * Visibility of the toolbar
     */
    private val visibleData = MutableLiveData<Boolean>().apply { value = true }
    val visible: LiveData<Boolean> = visibleData
    fun isVisible(): Boolean = visibleData.value ?: false

    /**
     * Expanded state of the toolbar
     */
    private val expandedData = MutableLiveData<Boolean>().apply { value = expandedParam }
    val expanded: LiveData<Boolean> = expandedData
    fun isExpanded(): Boolean = expandedData.value ?: false

    /**
     * List of all items within the toolbar
     */
    private val items = arrayListOf<T>()

    /**
     * Default item filter for getting all items
     */
    private val defaultItemFilter = { ignored: IToolbarItemViewModel -> true }

    /**
     * Collapses the toolbar to show only the main item
     */
    fun collapse() {
        expandedData.value = false
    }

    /**
     * Expands the toolbar to show all items
     */
    fun expand() {
        expandedData.value = true
    }

    /**
     * Toggles the expanded state of the toolbar
     */
    fun toggleExpanded() {
        expandedData.value = !expandedData.value!!
    }

    /**
     * Shows the toolbar
     */
    fun show() {
        visibleData.value = true
    }

    /**
     * Hides the toolbar
     */
    fun hide() {
        visibleData.value = false
    }

    /**
     * Returns all items in the toolbar.
     *
     * The [filter] can be used to filter out specific items. [defaultItemFilter] keeps all items.
     */
    fun getItems(filter: (T) -> Boolean = defaultItemFilter): List<T> = items.filter(filter)

    /**
     * Returns the item with the given id or null if the toolbar does not contain an item with the id.
     */
    fun getItem(id: Int): T? {
        items.forEach { if (it.id == id) return it }
        return null
    }

    /**
     * Must be called after the view was initialized using this view model
     */
    fun viewInitialized() {
        viewInitialized = true
    }

    protected fun addItem(item: T) {
        if (viewInitialized) {
            throw IllegalStateException("It is not supported to add an item to the toolbar after the view was initialized")
        }
        items.add(item)
    }
}
