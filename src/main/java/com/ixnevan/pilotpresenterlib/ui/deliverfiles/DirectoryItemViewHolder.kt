/*
 * Holds one directory row. onBind stores the DirectoryItemViewModel and fills in the name and
 * formatted date. A click listener, set once the view is attached, forwards taps to whichever view
 * model was bound last.
 */
package com.ixnevan.pilotpresenterlib.ui.deliverfiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.DirectoryItemViewModel
import com.ixnevan.sdk.assistarsessionui.a.R

class DirectoryItemViewHolder(private val view: View) :
    RecyclerView.ViewHolder(view),
    View.OnAttachStateChangeListener {

    private val directoryName: TextView = view.findViewById(R.id.directory_file_name)
    private val directoryDate: TextView = view.findViewById(R.id.directory_item_date)

    /**
     * Null until the first onBind, so a click before then does nothing.
     */
    private var viewModel: DirectoryItemViewModel? = null

    init {
        view.addOnAttachStateChangeListener(this)
    }

    fun onBind(viewModel: DirectoryItemViewModel) {
        this.viewModel = viewModel
        directoryName.text = viewModel.name
        directoryDate.text = viewModel.getDateFormatted(view.context)
    }

    /**
     * The listener reads viewModel at click time, so rebinding a recycled holder sends clicks to
     * the new view model without resetting the listener.
     */
    override fun onViewAttachedToWindow(v: View) {
        view.setOnClickListener {
            viewModel?.onClicked()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Do nothing.
    }

    companion object {
        fun newInstance(parent: ViewGroup): DirectoryItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.tv_item_directory_item_view, parent, false)
            return DirectoryItemViewHolder(view)
        }
    }

}
