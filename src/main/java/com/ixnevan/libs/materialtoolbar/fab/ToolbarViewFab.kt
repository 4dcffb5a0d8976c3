/*
 * A vertical FAB version of ToolbarView. It inflates its main button and mini-button items from
 * layouts. On expand or collapse, it swaps the main button's arrow icon and forwards the call to
 * every item view.
 */
package com.ixnevan.libs.materialtoolbar.fab

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.ixnevan.libs.materialtoolbar.IToolbarItem
import com.ixnevan.libs.materialtoolbar.IToolbarItemViewModel
import com.ixnevan.libs.materialtoolbar.ToolbarView
import com.ixnevan.sdk.assistarsessionui.a.R

@SuppressLint("ViewConstructor")
class ToolbarViewFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ToolbarView(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    override fun createNewToolbarMainView(layoutInflater: LayoutInflater): View =
        layoutInflater.inflate(R.layout.toolbar_fab_main, this, false)

    override fun createNewToolbarItem(
        viewModel: IToolbarItemViewModel,
        expanded: Boolean,
        layoutInflater: LayoutInflater
    ): IToolbarItem {
        // The mini layout's root must be a ToolbarItemViewFab or this cast throws; attachToRoot
        // false leaves adding the view to the caller.
        val fabItem = layoutInflater.inflate(
            R.layout.toolbar_fab_mini,
            this,
            false
        ) as ToolbarItemViewFab
        fabItem.init(viewModel, expanded)
        return fabItem
    }

    /**
     * The main view must be an ImageView for this cast; the down arrow shows while expanded and
     * the up arrow while collapsed.
     */
    override fun expandToolbar() {
        (toolbarMainItemView as ImageView).setImageResource(R.drawable.ic_materialtoolbar_arrow_down)
        toolbarItemViews.forEach {
            it.expand()
        }
    }

    override fun collapseToolbar() {
        (toolbarMainItemView as ImageView).setImageResource(R.drawable.ic_materialtoolbar_arrow_up)

        toolbarItemViews.forEach {
            it.collapse()
        }
    }
}
