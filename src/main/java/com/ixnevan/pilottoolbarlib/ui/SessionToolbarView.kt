/*
 * Builds a horizontal toolbar whose items are inflated from the session button layout and, for
 * SessionToolbarItemViewModel items, kept in step with the view model's live speech description
 * and background. createNewToolbarItem inflates and initialises each item.
 * registerOnItemViewChanges first does the base registration, then adds observers tied to the
 * given lifecycle owner, so the updates stop when that owner's lifecycle ends.
 */
package com.ixnevan.pilottoolbarlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.ixnevan.libs.materialtoolbar.IToolbarItem
import com.ixnevan.libs.materialtoolbar.IToolbarItemViewModel
import com.ixnevan.libs.materialtoolbar.ToolbarView
import com.ixnevan.pilottoolbarlib.databinding.TvSessionToolbarButtonItemBinding
import com.ixnevan.pilottoolbarlib.viewmodel.SessionToolbarItemViewModel

class SessionToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ToolbarView(context, attrs, defStyleAttr) {

    init { orientation = HORIZONTAL }

    override fun createNewToolbarItem(
        viewModel: IToolbarItemViewModel,
        expanded: Boolean,
        layoutInflater: LayoutInflater
    ): IToolbarItem {
        val binding = TvSessionToolbarButtonItemBinding.inflate(layoutInflater, this, false)
        binding.root.init(viewModel)

        // The toolbar's own content description comes from the first session item whose voice
        // command helper yields a help string; while the helper or string is null, the description
        // stays null and the next created item tries again.
        if (this.contentDescription == null && viewModel is SessionToolbarItemViewModel) {
            this.contentDescription = viewModel.getVoiceCommandHelper()?.getDisableNumbersAndShowHelpString()
        }
        return binding.root
    }

    /**
     * Empty override that never calls the base implementation, so expand and collapse requests
     * leave this toolbar unchanged.
     */
    override fun expandToolbar() {}

    override fun collapseToolbar() {}

    override fun registerOnItemViewChanges(
        toolbarItem: IToolbarItem,
        itemViewModel: IToolbarItemViewModel,
        toolbarExpanded: LiveData<Boolean>,
        lifecycleOwner: LifecycleOwner
    ) {
        super.registerOnItemViewChanges(toolbarItem, itemViewModel, toolbarExpanded, lifecycleOwner)

        if (itemViewModel is SessionToolbarItemViewModel) {
            val binding = TvSessionToolbarButtonItemBinding.bind(toolbarItem.view)

            // The observed value is a string resource id. Null ids are ignored; otherwise the id
            // sets the label text and, resolved to a string, gives the image a voice-command
            // content description.
            itemViewModel.getSpeechDescription().observe(lifecycleOwner) { id ->
                id?.let {
                    binding.textDescription.setText(it)
                    binding.sessionToolbarButtonImageView.contentDescription =
                        itemViewModel.getVoiceCommandHelper()?.getVoiceCommand(resources.getString(it))
                }
            }

            itemViewModel.getBackground().observe(lifecycleOwner) { id ->
                id?.let {
                    binding.sessionToolbarButtonLayout.setBackgroundResource(it)
                }
            }
        }
    }
}
