/*
 * A toolbar item that wraps the marking button layout and exposes its image view, with itself as
 * the item view.
 */
package com.ixnevan.pilottoolbarlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixnevan.libs.materialtoolbar.IToolbarItem
import com.ixnevan.libs.materialtoolbar.IToolbarItemViewModel
import com.ixnevan.pilottoolbarlib.databinding.TvMarkingToolbarButtonItemBinding
import com.ixnevan.pilottoolbarlib.viewmodel.MarkingToolbarItemViewModel

internal class MarkingToolbarItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), IToolbarItem {
    private lateinit var binding: TvMarkingToolbarButtonItemBinding

    /**
     * Must run before imageView is read, because binding is lateinit. The item starts hidden
     * (GONE). The description text is shown only for marking view models that ask for it, and
     * otherwise keeps the layout's visibility.
     */
    fun init(viewModel: IToolbarItemViewModel) {
        visibility = View.GONE
        binding = TvMarkingToolbarButtonItemBinding.bind(this)
        if (viewModel is MarkingToolbarItemViewModel && viewModel.isSpeechDescriptionVisible) {
            binding.textDescription.visibility = View.VISIBLE
        }
    }

    override val imageView: ImageView
        get() = binding.buttonImageView

    override val view: View = this

    override fun expand() {
    }

    override fun collapse() {
    }
}
