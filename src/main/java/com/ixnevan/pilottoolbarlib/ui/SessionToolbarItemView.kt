/*
 * A toolbar item over the session button layout whose image view is the session button's image and
 * whose view is itself.
 */
package com.ixnevan.pilottoolbarlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixnevan.libs.materialtoolbar.IToolbarItem
import com.ixnevan.libs.materialtoolbar.IToolbarItemViewModel
import com.ixnevan.pilottoolbarlib.databinding.TvSessionToolbarButtonItemBinding
import com.ixnevan.pilottoolbarlib.viewmodel.SessionToolbarItemViewModel

internal class SessionToolbarItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), IToolbarItem {
    private lateinit var binding: TvSessionToolbarButtonItemBinding
    private var viewModel: IToolbarItemViewModel? = null

    override fun expand() {}

    override fun collapse() {}

    /**
     * Binds the layout and keeps the view model, and imageView may only be read after this runs.
     * Unlike the marking item, it leaves its own visibility alone. It shows the description only
     * for session view models that ask for it.
     */
    fun init(viewmodel: IToolbarItemViewModel) {
        viewModel = viewmodel
        binding = TvSessionToolbarButtonItemBinding.bind(this)
        if (viewmodel is SessionToolbarItemViewModel && viewmodel.isSpeechDescriptionVisible) {
            binding.textDescription.visibility = View.VISIBLE
        }
    }

    override val imageView: ImageView
        get() = binding.sessionToolbarButtonImageView

    override val view: View = this
}
