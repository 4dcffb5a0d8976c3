/*
 * Builds the vertical session toolbar on the material toolbar base class, using one button layout
 * for both the main toggle button and every item. expandToolbar and collapseToolbar swap the main
 * button's arrow and expand or collapse each item. They also switch item backgrounds so the open
 * stack looks like one rounded column. For PilotToolbarItemViewModel items,
 * registerOnItemViewChanges keeps the label and the accessibility description in step with the
 * view model's speech description.
 */
package com.ixnevan.pilottoolbarlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.ixnevan.libs.materialtoolbar.IToolbarItem
import com.ixnevan.libs.materialtoolbar.IToolbarItemViewModel
import com.ixnevan.pilottoolbarlib.R
import com.ixnevan.pilottoolbarlib.databinding.TvToolbarButtonItemBinding
import com.ixnevan.pilottoolbarlib.viewmodel.PilotToolbarItemViewModel

/**
 * Widget of the sessions toolbar
 */
internal class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.ixnevan.libs.materialtoolbar.ToolbarView(context, attrs, defStyleAttr) {
    /**
     * Items stack top to bottom, which the top and bottom rounded backgrounds chosen in
     * expandToolbar rely on.
     */
    init {
        orientation = VERTICAL
    }

    /**
     * The main toggle button is inflated without attaching it to this view, so the caller adds it
     * to the layout. Its separator is hidden, it gets the fully rounded background used while
     * collapsed, and it is made focusable.
     */
    override fun createNewToolbarMainView(layoutInflater: LayoutInflater): View =
        TvToolbarButtonItemBinding.inflate(layoutInflater, this, false).let { binding ->
            binding.buttonSeparator.visibility = View.GONE
            binding.toolbarButtonLayout.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.tv_toolbar_background_rounded,
                null
            )
            binding.toolbarButtonLayout.isFocusable = true
            binding.root
        }

    override fun createNewToolbarItem(
        viewModel: IToolbarItemViewModel,
        expanded: Boolean,
        layoutInflater: LayoutInflater
    ): IToolbarItem =
        TvToolbarButtonItemBinding.inflate(layoutInflater, this, false).let { binding ->
            binding.root.apply {
                // The inflated root is itself the IToolbarItem returned here. Its collapse
                // callback resets the main button to the fully rounded background, undoing the
                // rounded-bottom one that expandToolbar gives it.
                init(viewModel)
                onCollapsed = {
                    this@ToolbarView.toolbarMainItemView?.let { mainView ->
                        TvToolbarButtonItemBinding.bind(
                            mainView
                        ).toolbarButtonLayout.background =
                            ResourcesCompat.getDrawable(
                                this@ToolbarView.resources,
                                R.drawable.tv_toolbar_background_rounded,
                                null
                            )
                    }
                }
            }
            if (contentDescription == null && viewModel is PilotToolbarItemViewModel) {
                contentDescription =
                    viewModel.voiceCommandHelper.getDisableNumbersAndShowHelpString()
            }
            binding.root
        }


    override fun registerOnItemViewChanges(
        toolbarItem: IToolbarItem,
        itemViewModel: IToolbarItemViewModel,
        toolbarExpanded: LiveData<Boolean>,
        lifecycleOwner: LifecycleOwner
    ) {
        // The base registration runs first, and the observer below is only an addition to it.
        super.registerOnItemViewChanges(toolbarItem, itemViewModel, toolbarExpanded, lifecycleOwner)
        if (itemViewModel is PilotToolbarItemViewModel) {
            // Only PilotToolbarItemViewModel items get this observer, and it lives as long as
            // lifecycleOwner. On every change the label shows the resource id, and the icon's
            // content description becomes the voice command built from the resolved string.
            TvToolbarButtonItemBinding.bind(toolbarItem.view).let { binding ->
                itemViewModel.getSpeechDescription().observe(lifecycleOwner) { descriptionId ->
                    binding.textDescription.setText(descriptionId)
                    binding.buttonImageView.root.contentDescription =
                        itemViewModel.voiceCommandHelper.getVoiceCommand(
                            resources.getString(descriptionId)
                        )
                }
            }
        }
    }

    /**
     * Opening order: the main arrow points down, the first item gets the rounded-top background,
     * every item expands, then the main button gets the rounded-bottom background. With items A
     * and B, A carries the top corners, B keeps its own background and the main button closes the
     * bottom. With no items, only the main button changes.
     */
    override fun expandToolbar() {
        //expand main button
        toolbarMainItemView?.let {
            TvToolbarButtonItemBinding.bind(it).buttonImageView.root.setImageResource(
                R.drawable.tv_ic_toolbar_arrow_down
            )
        }
        //top item background
        toolbarItemViews.firstOrNull()
            ?.view?.let { firstView ->
                TvToolbarButtonItemBinding.bind(firstView).toolbarButtonLayout.background =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.tv_toolbar_background_rounded_top,
                        null
                    )
            }
        //the expansion
        toolbarItemViews.forEach {
            it.expand()
        }
        //bottom item background
        toolbarMainItemView?.let {
            TvToolbarButtonItemBinding.bind(it).toolbarButtonLayout.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.tv_toolbar_background_rounded_bottom,
                    null
                )
        }
    }

    /**
     * Only the arrow and the items are reset here. The main button's rounded background comes back
     * through each item's collapse callback set in createNewToolbarItem, so with no items it keeps
     * the rounded-bottom one.
     */
    override fun collapseToolbar() {
        //collapse main button
        toolbarMainItemView?.let {
            TvToolbarButtonItemBinding.bind(it).buttonImageView.root.setImageResource(
                R.drawable.tv_ic_toolbar_arrow_up
            )
        }
        //the collapsing
        toolbarItemViews.forEach {
            it.collapse()
        }
    }

}
