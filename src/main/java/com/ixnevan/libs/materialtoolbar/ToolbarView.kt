package com.ixnevan.libs.materialtoolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Base class for a toolbar view
 *
 */
abstract class ToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Normal items of the toolbar
     */
    protected val toolbarItemViews = arrayListOf<IToolbarItem>()

    /**
     * Child view of the toolbar
     *
     * It is responsive for expanding and collapsing the whole toolbar.
     */
    protected var toolbarMainItemView: View? = null


    /**
     * Creates the view
     *
     * @param toolbarViewModel View model of the toolbar
     * @param lifecycleOwner Lifecycle owner which is used for managing live data changes
     */
    fun createView(
        toolbarViewModel: ToolbarViewModel<ToolbarItemViewModel>,
        layoutInflater: LayoutInflater,
        lifecycleOwner: LifecycleOwner
    ) {
        if (toolbarViewModel.hasMainItem) {
            toolbarMainItemView = createNewToolbarMainView(layoutInflater)?.apply {
                setOnClickListener {
                    toolbarViewModel.toggleExpanded()
                }
            }
        }

        toolbarViewModel.getItems().forEach {
            val layout = createNewToolbarItem(it, toolbarViewModel.isExpanded(), layoutInflater)
            registerOnItemViewChanges(layout, it, toolbarViewModel.expanded, lifecycleOwner)

            // Add to main layout and list
            addView(layout.view)
            toolbarItemViews.add(layout)
        }

        // The main view is added last, after the item views
        toolbarMainItemView?.let { addView(it) }

        toolbarViewModel.viewInitialized()

        registerOnToolbarViewChanges(toolbarViewModel, lifecycleOwner)
    }

    protected open fun createNewToolbarMainView(
        layoutInflater: LayoutInflater
    ): View? = null

    /**
     * Creates a new toolbar item
     */
    protected abstract fun createNewToolbarItem(
        viewModel: IToolbarItemViewModel,
        expanded: Boolean,
        layoutInflater: LayoutInflater
    ): IToolbarItem

    /**
     * Contains all necessary changes which need to be made in the view when the item view model changes.
     * This method is called after the item layout was created and once after the start.
     */
    protected open fun registerOnItemViewChanges(
        toolbarItem: IToolbarItem,
        itemViewModel: IToolbarItemViewModel,
        toolbarExpanded: LiveData<Boolean>,
        lifecycleOwner: LifecycleOwner
    ) {
        itemViewModel.icon.observe(lifecycleOwner) {
            toolbarItem.imageView.setImageResource(it)
        }

        itemViewModel.visible.observe(lifecycleOwner) {
            if (it) {
                if (toolbarExpanded.value == true) {
                    toolbarItem.view.visibility = View.VISIBLE
                }
            } else {
                toolbarItem.view.visibility = View.GONE
            }
        }

        itemViewModel.enabled.observe(lifecycleOwner) {
            toolbarItem.imageView.isEnabled = it
        }
        toolbarItem.imageView.setOnClickListener {
            itemViewModel.onClick()
        }
    }

    /**
     * Registers listeners for changes to the expanded and visible values of the toolbar view model
     */
    private fun registerOnToolbarViewChanges(
        viewModel: ToolbarViewModel<ToolbarItemViewModel>,
        lifecycleOwner: LifecycleOwner
    ) {
        viewModel.expanded.observe(lifecycleOwner) {
            if (it)
                expandToolbar()
            else
                collapseToolbar()
        }

        viewModel.visible.observe(lifecycleOwner) {
            visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Expands the whole toolbar
     */
    protected abstract fun expandToolbar()

    /**
     * Collapses the whole toolbar
     */
    protected abstract fun collapseToolbar()

    fun setDragPointOnTouchListener(touchListener: OnTouchListener) {
        if (toolbarMainItemView != null) {
            toolbarMainItemView?.setOnTouchListener(touchListener)
        }
    }
}
