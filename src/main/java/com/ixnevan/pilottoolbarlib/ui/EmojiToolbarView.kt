/*
 * Builds a vertical toolbar of emoji buttons from the marking button layout and shows a faint
 * tinted highlight behind each selected button. createNewToolbarItem inflates and initialises each
 * item. registerOnItemViewChanges then ties each item's selection and colour LiveData to its
 * highlight drawable. expandToolbar restyles the backgrounds so the stack reads as one rounded
 * column.
 */
package com.ixnevan.pilottoolbarlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixnevan.libs.materialtoolbar.IToolbarItem
import com.ixnevan.libs.materialtoolbar.IToolbarItemViewModel
import com.ixnevan.libs.materialtoolbar.ToolbarView
import com.ixnevan.pilottoolbarlib.databinding.TvMarkingToolbarButtonItemBinding
import com.ixnevan.pilottoolbarlib.viewmodel.EmojiToolbarItemViewModel
import com.ixnevan.sdk.assistarsessionui.a.R

internal class EmojiToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ToolbarView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Drawable alpha runs from 0 to 255, so 33 draws the highlight at about 13% opacity (33 /
         * 255 ≈ 0.13).
         */
        private const val SELECTED_BACKGROUND_ALPHA = 33
    }

    init {
        // Items stack top to bottom, which the rounded top and bottom backgrounds set in
        // expandToolbar rely on.
        super.setOrientation(VERTICAL)
    }

    override fun createNewToolbarItem(viewModel: IToolbarItemViewModel, expanded: Boolean, layoutInflater: LayoutInflater): IToolbarItem {
        return (layoutInflater
            .let { TvMarkingToolbarButtonItemBinding.inflate(it, this, false) })
            .root
            .apply { init(viewModel) }
    }

    override fun registerOnItemViewChanges(
        toolbarItem: IToolbarItem,
        itemViewModel: IToolbarItemViewModel,
        toolbarExpanded: LiveData<Boolean>,
        lifecycleOwner: LifecycleOwner
    ) {
        super.registerOnItemViewChanges(toolbarItem, itemViewModel, toolbarExpanded, lifecycleOwner)
        // Only emoji view models carry isSelected and myColor, so other items get only the wiring
        // done by the super call.
        if (itemViewModel is EmojiToolbarItemViewModel) {
            with(TvMarkingToolbarButtonItemBinding.bind(toolbarItem.view)) {
                // INVISIBLE rather than GONE keeps the highlight's space in the layout. Both
                // observers follow lifecycleOwner, so they stop once it is destroyed.
                itemViewModel.isSelected
                    .observe(lifecycleOwner, Observer { selected -> buttonSelectedBackground.visibility = if (selected) View.VISIBLE else View.INVISIBLE })
                buttonSelectedBackground.drawable.alpha = SELECTED_BACKGROUND_ALPHA

                itemViewModel.myColor
                    .observe(lifecycleOwner, Observer { buttonSelectedBackground.drawable.setTint(it) })
            }
        }
    }

    override fun expandToolbar() {
        // Every item gets the square background first, and then the first and last are
        // overwritten. With one item it ends with the rounded bottom, and with no items nothing
        // happens.
        toolbarItemViews.forEach {
            with(TvMarkingToolbarButtonItemBinding.bind(it.view)) {
                buttonFrameLayout.background = ResourcesCompat.getDrawable(resources, R.drawable.tv_emoji_toolbar_background_square, null)
            }
        }
        toolbarItemViews.firstOrNull()?.view?.let { TvMarkingToolbarButtonItemBinding.bind(it).buttonFrameLayout.background = ResourcesCompat.getDrawable(resources, R.drawable.tv_emoji_toolbar_background_rounded_top, null) }
        toolbarItemViews.lastOrNull()?.view?.let { TvMarkingToolbarButtonItemBinding.bind(it).buttonFrameLayout.background = ResourcesCompat.getDrawable(resources, R.drawable.tv_emoji_toolbar_background_rounded_bottom, null) }
    }

    override fun collapseToolbar() {
    }
}
