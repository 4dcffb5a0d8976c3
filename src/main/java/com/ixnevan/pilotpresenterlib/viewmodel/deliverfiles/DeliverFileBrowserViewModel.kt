/*
 * Keeps an ordered list of item view models for the entries of one directory, builds it with a
 * background listing and then patches it from directory update callbacks. The listing reads the
 * full file list on the IO dispatcher, sorts it newest first, and rebuilds the list on the main
 * dispatcher before reporting a whole-list change. Update callbacks add, move to the front or
 * remove single entries and report the exact position change, so an adapter can mirror the list by
 * index. Item clicks pass through small forwarding objects to openFileHandler. setDirectory
 * unregisters, re-points the provider, re-lists and then registers again.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnevan.libs.logging.Logging
import com.ixnevan.pilotpresenterlib.ui.deliverfiles.FileInfoProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeliverFileBrowserViewModel(dir: File) : ViewModel() {

    /**
     * Positions passed to these methods are indices into itemViewModels after the change.
     * itemListModified follows a full rebuild.
     */
    interface UpdateUiHandler {
        fun itemAddedAtPosition(position: Int)

        fun itemRemovedAtPosition(position: Int)

        fun itemMovedFromToPosition(oldPos: Int, newPos: Int)

        fun itemListModified()
    }

    interface OpenFileHandler {
        fun openFile(file: File)

        fun openDirectory(file: File)
    }

    /**
     * The integer codes let a view type travel as an Int. getEnumValue maps a code back, and an
     * unmatched code such as 7 logs an error and yields UNKNOWN instead of throwing.
     */
    enum class ViewItemType constructor(val currentItem: Int) {
        FILE(1),
        DIRECTORY(2),
        UNKNOWN(3);

        companion object {
            fun getEnumValue(type: Int): ViewItemType {
                val types = values()
                for (t in types) {
                    if (t.currentItem == type) {
                        return t
                    }
                }
                Logging.LogError(TAG, "Unknown DeliverFileBrowser ViewType")
                return UNKNOWN
            }
        }
    }

    var currentDirectory: File = dir
        private set
    /**
     * Created once for the initial directory; setDirectory re-points this same provider rather
     * than replacing it.
     */
    private val fileInfoProvider: FileInfoProvider = FileInfoProvider(currentDirectory)
    internal val itemViewModels = ArrayList<BaseItemViewModel>()
    /**
     * Kept so that starting a new listing cancels one still running, which stops a stale listing
     * from rebuilding the list after a directory change.
     */
    private var listingJob: Job? = null

    var updateUiHandler: UpdateUiHandler? = null

    var openFileHandler: OpenFileHandler? = null

    /**
     * Each click reads openFileHandler at click time, so a click made while it is null is dropped.
     */
    private val fileItemViewModelHandler = object : FileItemViewModel.OpenFileHandler {
        override fun openFile(file: File) {
            openFileHandler?.openFile(file)
        }
    }

    private val directoryItemViewModelHandler = object : DirectoryItemViewModel.OpenFileHandler {
        override fun openDirectory(file: File) {
            openFileHandler?.openDirectory(file)
        }
    }

    /**
     * Both steps use the same provider. A rebuild that finishes later clears whatever the
     * callbacks added in the meantime.
     */
    init {
        updateCurrentDirectoryFilesList()
        registerForDirectoryUpdates()
    }

    private fun updateCurrentDirectoryFilesList() {
        listingJob?.cancel()
        listingJob = viewModelScope.launch(Dispatchers.IO) {
            val fileList = fileInfoProvider.completeFileList
            // Newest first, the same order that later updates keep by putting changed entries at
            // position 0.
            fileList.sortByDescending { it.date }
            // The list and the UI handler are touched only on the main dispatcher.
            withContext(Dispatchers.Main) {
                itemViewModels.clear()
                for (fileInfo in fileList) {
                    val newViewModel: BaseItemViewModel = when(fileInfo.type) {
                        FileInfoProvider.FileInfo.Type.FILE -> {
                            FileItemViewModel(
                                fileInfo.name,
                                fileInfo.path,
                                fileInfo.size,
                                fileInfo.date,
                                fileItemViewModelHandler
                            )
                        }
                        FileInfoProvider.FileInfo.Type.DIRECTORY -> {
                            DirectoryItemViewModel(
                                fileInfo.name,
                                fileInfo.path,
                                fileInfo.date,
                                directoryItemViewModelHandler
                            )
                        }
                    }
                    itemViewModels.add(newViewModel)
                }
                // A single whole-list notification follows the rebuild instead of one notification
                // per item.
                updateUiHandler?.itemListModified()
            }

        }
    }

    private fun registerForDirectoryUpdates() {
        fileInfoProvider.registerForDirectoryUpdates(object: FileInfoProvider.DirectoryUpdateHandler {
            override fun fileUpdated(fileInfo: FileInfoProvider.FileInfo) {
                // viewModelScope runs on the main dispatcher, so the callback's list changes stay
                // on the same thread as the rebuild.
                viewModelScope.launch {
                    val viewModel = tryGetFromKey(itemViewModels, fileInfo.name)
                    if (viewModel == null) {
                        // A name that is not yet in the list becomes a new entry at the top. A
                        // known name is updated and moved to the top.
                        if (fileInfo.type.equals(FileInfoProvider.FileInfo.Type.DIRECTORY)) {
                            createDirectoryItem(fileInfo)
                        } else {
                            createFileItem(fileInfo)
                        }
                    } else {
                        updateFileItem(viewModel, fileInfo)
                    }
                }
            }

            override fun fileDeleted(fileName: String) {
                viewModelScope.launch {
                    deleteFileItem(fileName)
                }
            }
        })
    }

    val itemCount: Int
        get() = itemViewModels.size

    /**
     * A position at or past the end gives UNKNOWN instead of an index error.
     */
    fun getItemViewType(position: Int): DeliverFileBrowserViewModel.ViewItemType {
        if (position >= itemViewModels.size) {
            return DeliverFileBrowserViewModel.ViewItemType.UNKNOWN
        }
        val viewModel = itemViewModels[position]
        return if (viewModel is FileItemViewModel) {
            DeliverFileBrowserViewModel.ViewItemType.FILE
        } else if (viewModel is DirectoryItemViewModel) {
            DeliverFileBrowserViewModel.ViewItemType.DIRECTORY
        } else {
            DeliverFileBrowserViewModel.ViewItemType.UNKNOWN
        }
    }

    /**
     * Returns null both when the position is past the end and when the entry there is a directory.
     */
    fun getFileItemViewModelAtPosition(position: Int): FileItemViewModel? {
        if (position >= itemViewModels.size) {
            return null
        }
        val viewModel = itemViewModels[position]
        return if (viewModel is FileItemViewModel) {
            viewModel
        } else {
            null
        }
    }

    fun getDirectoryItemViewModelAtPosition(position: Int): DirectoryItemViewModel? {
        if (position >= itemViewModels.size) {
            return null
        }
        val viewModel = itemViewModels[position]
        return if (viewModel is DirectoryItemViewModel) {
            viewModel
        } else {
            null
        }
    }

    fun setDirectory(file: File) {
        // The order matters: updates for the old directory stop before the provider changes, and
        // the listing of the new directory starts before its updates are registered.
        currentDirectory = file
        fileInfoProvider.unregisterDirectoryUpdates()
        fileInfoProvider.setDirectory(currentDirectory)
        updateCurrentDirectoryFilesList()
        registerForDirectoryUpdates()
    }

    /**
     * Position 0 holds the most recently changed entry, which keeps the newest-first order.
     */
    internal fun createFileItem(fileInfo: FileInfoProvider.FileInfo) {
        itemViewModels.add(
            0, FileItemViewModel(
                fileInfo.name,
                fileInfo.path,
                fileInfo.size,
                fileInfo.date,
                fileItemViewModelHandler)
        )
        updateUiHandler?.itemAddedAtPosition(0)
    }

    internal fun createDirectoryItem(fileInfo: FileInfoProvider.FileInfo) {
        itemViewModels.add(
            0,
            DirectoryItemViewModel(
                fileInfo.name,
                fileInfo.path,
                fileInfo.date,
                directoryItemViewModelHandler
            )
        )
        updateUiHandler?.itemAddedAtPosition(0)
    }

    internal fun updateFileItem(viewModel: BaseItemViewModel, fileInfo: FileInfoProvider.FileInfo) {
        // For example, an entry at index 3 moves to 0 and entries 0 to 2 shift to 1 to 3, which is
        // reported as a move from 3 to 0.
        val oldPosition = itemViewModels.indexOf(viewModel)
        itemViewModels.removeAt(oldPosition)
        itemViewModels.add(0, viewModel)
        // Directory items carry no size, so only their date is refreshed.
        when(viewModel) {
            is FileItemViewModel -> {
                viewModel.date = fileInfo.date
                viewModel.size = fileInfo.size
            }
            is DirectoryItemViewModel -> {
                viewModel.date = fileInfo.date
            }
        }
        updateUiHandler?.itemMovedFromToPosition(oldPosition, 0)
    }

    /**
     * Deleting the entry at index 2 reports a removal at 2. A name that is not in the list changes
     * nothing and sends no notification.
     */
    internal fun deleteFileItem(fileName: String) {
        val viewModel =
            tryGetFromKey(
                itemViewModels,
                fileName
            )
        if (viewModel != null) {
            val deletedFilePosition = itemViewModels.indexOf(viewModel)
            itemViewModels.removeAt(deletedFilePosition)
            updateUiHandler?.itemRemovedAtPosition(deletedFilePosition)
        }
    }

    // Fetches the corresponding instance of fileName in the given viewModels
    // This case has O(n) complexity
    internal fun tryGetFromKey(
        viewModels: ArrayList<BaseItemViewModel>,
        key: String
    ): BaseItemViewModel? {
        // Only the first entry with a matching name is returned. An empty list or no match gives
        // null.
        var result: BaseItemViewModel? = null
        for (viewModel in viewModels) {
            if (viewModel.name == key) {
                result = viewModel
                break
            }
        }
        return result
    }

    companion object {
        /**
         * Tag for the log entry that getEnumValue writes when it meets an unknown code.
         */
        private const val TAG = "DeliverFileBrowserViewModel"
    }
}
