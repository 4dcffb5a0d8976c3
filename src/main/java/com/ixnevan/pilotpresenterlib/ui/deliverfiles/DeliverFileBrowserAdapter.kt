/*
 * Bridges DeliverFileBrowserViewModel to a RecyclerView of file and directory rows. On
 * construction the adapter installs its own UpdateUiHandler on the view model, so changes the view
 * model reports become RecyclerView notifications. Item count and per-position view types come
 * from the view model. The int view type is mapped back to ViewItemType, which picks the holder
 * class and the item view model used for binding.
 */
package com.ixnevan.pilotpresenterlib.ui.deliverfiles

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnevan.libs.logging.Logging
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.DeliverFileBrowserViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.DeliverFileBrowserViewModel.ViewItemType
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.DeliverFileBrowserViewModel.ViewItemType.DIRECTORY
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.DeliverFileBrowserViewModel.ViewItemType.FILE

class DeliverFileBrowserAdapter(private val viewModel: DeliverFileBrowserViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional callback run after an insert at index 0, so the owner can react when a new first
     * row appears.
     */
    var itemAddedOnFirstPosition: (() -> Unit)? = null

    /**
     * Each callback forwards a view model change to the matching notify call. The view model has
     * to report a change only after updating its data, so that getItemCount and binding already
     * see the new state.
     */
    private val updateUiHandler = object : DeliverFileBrowserViewModel.UpdateUiHandler {

        override fun itemAddedAtPosition(position: Int) {
            notifyItemInserted(position)
            if (position == 0) {
                itemAddedOnFirstPosition?.invoke()
            }
        }

        override fun itemRemovedAtPosition(position: Int) {
            notifyItemRemoved(position)
        }

        override fun itemMovedFromToPosition(oldPos: Int, newPos: Int) {
            notifyItemMoved(oldPos, newPos)
        }

        override fun itemListModified() {
            // refresh whole list
            notifyDataSetChanged()
        }

    }

    /**
     * The handler is assigned during construction, so change reports are forwarded from the moment
     * the adapter exists.
     */
    init {
        viewModel.updateUiHandler = updateUiHandler
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolderInternal(parent, ViewItemType.getEnumValue(viewType))
    }

    override fun getItemCount(): Int {
        return viewModel.itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The int from getItemViewType is turned back into a ViewItemType. If the view model has
        // no item of that kind at the position, only an error is logged and the holder keeps its
        // previous content.
        when (ViewItemType.getEnumValue(getItemViewType(position))) {
            FILE -> {
                val fileViewModel = viewModel.getFileItemViewModelAtPosition(position)
                fileViewModel?.let {
                    (holder as FileItemViewHolder).onBind(it)
                } ?: run {
                    Logging.LogError(TAG, "FileItemViewModel is null")
                }
            }
            DIRECTORY -> {
                val directoryViewModel = viewModel.getDirectoryItemViewModelAtPosition(position)
                directoryViewModel?.let {
                    (holder as DirectoryItemViewHolder).onBind(it)
                } ?: run {
                    Logging.LogError(TAG, "DirectoryItemViewModel is null")
                }
            }
            else -> {
                Logging.LogError(TAG, "Unknown holder to bind")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the currentItem value of the ViewItemType the view model reports for
        // this position.
        return viewModel.getItemViewType(position).currentItem
    }

    private fun createViewHolderInternal(
        parent: ViewGroup,
        viewType: ViewItemType
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            FILE -> FileItemViewHolder.newInstance(parent)
            DIRECTORY -> DirectoryItemViewHolder.newInstance(parent)
            else -> {
                // Any type other than FILE or DIRECTORY ends here, so a new ViewItemType needs a
                // branch both here and in onBindViewHolder.
                Logging.LogError(TAG, "Unrecognized viewType")
                throw IllegalArgumentException("Unrecognized viewType to create browse item")
            }
        }
    }

    companion object {
        private const val TAG: String = "DeliverFileBrowserAdapter"
    }
}
