package com.ixnevan.pilotpresenterlib.ui.deliverfiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.FileItemViewModel
import com.ixnevan.sdk.assistarsessionui.a.R

class FileItemViewHolder(private val view: View) :
    RecyclerView.ViewHolder(view),
    View.OnAttachStateChangeListener {

    private val fileName: TextView = view.findViewById(R.id.file_item_name)
    private val fileDate: TextView = view.findViewById(R.id.file_item_date)
    private val fileSize: TextView = view.findViewById(R.id.file_item_size)

    private var viewModel: FileItemViewModel? = null

    init {
        view.addOnAttachStateChangeListener(this)
    }

    fun onBind(viewModel: FileItemViewModel) {
        this.viewModel = viewModel
        fileName.text = viewModel.name
        fileDate.text = viewModel.getDateFormatted(view.context)
        fileSize.text = viewModel.getSizeFormatted(view.context)
    }

    override fun onViewAttachedToWindow(v: View) {
        view.setOnClickListener {
            viewModel?.onClicked()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Do nothing.
    }

    companion object {
        fun newInstance(parent: ViewGroup): FileItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.tv_item_file_item_view, parent, false)
            return FileItemViewHolder(view)
        }
    }
}
