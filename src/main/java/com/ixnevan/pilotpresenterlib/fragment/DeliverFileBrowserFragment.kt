/*
 * Shows a file browser rooted at the deliver-file storage directory and reports the current
 * folder's title and access failures to a host-supplied DirectoryHandler. Once the view exists, it
 * asks DeliverFileHelper for the root; if the root is found, it builds the view model with
 * openFileHandler and binds a list adapter to it. Folder taps come back through openFileHandler,
 * which moves the view model into that folder. navigateUp walks back toward the root. The handler
 * must be set before onViewCreated, or the first title and any failure report are lost.
 */
package com.ixnevan.pilotpresenterlib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnevan.libs.logging.Logging
import com.ixnevan.pilotpresenterlib.databinding.TvFragmentDeliverFileBrowserBinding
import com.ixnevan.pilotpresenterlib.helper.DeliverFileHelper
import com.ixnevan.pilotpresenterlib.ui.deliverfiles.DeliverFileBrowserAdapter
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.DeliverFileBrowserViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.factory.PilotPresenterViewModelFactoryManager
import com.ixnevan.sdk.assistarsessionui.a.R
import java.io.File

class DeliverFileBrowserFragment : Fragment() {
    private var binding: TvFragmentDeliverFileBrowserBinding? = null
    private var viewModel: DeliverFileBrowserViewModel? = null
    private var directoryHandler: DirectoryHandler? = null
    /**
     * Kept so navigateUp can stop at the root; it stays null when the storage directory could not
     * be resolved.
     */
    private var rootDirectory: File? = null

    /**
     * Callbacks to the host screen: the folder title to show, and a notice that the browser has
     * nothing to show.
     */
    interface DirectoryHandler {
        fun setDirectoryTitle(title: String)
        fun onDirectoryAccessFailed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TvFragmentDeliverFileBrowserBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // A null result means no browsing is possible, so the else branch only logs the error and
        // notifies the handler.
        val rootDir = DeliverFileHelper.getStorageDirectory(context)
        rootDirectory = rootDir;
        if (rootDir != null) {
            viewModel =
                PilotPresenterViewModelFactoryManager.getFactory().getDeliverFileBrowserViewModel(this,
                    rootDir,
                    openFileHandler)
            // At the root this shows the generic browser title rather than the folder's own name.
            directoryHandler?.setDirectoryTitle(
                getDirectoryName(viewModel!!.currentDirectory, rootDir))
            val adapter = DeliverFileBrowserAdapter(viewModel!!)

            val recyclerView = binding?.browserRecyclerView
            recyclerView?.setHasFixedSize(true)
            recyclerView?.adapter = adapter
            val layoutManager = LinearLayoutManager(context)
            recyclerView?.layoutManager = layoutManager

            // If the list is scrolled to the top when a row is inserted at position 0, the view
            // scrolls back to 0 so the new row is visible instead of sitting just above the
            // viewport.
            adapter.itemAddedOnFirstPosition = {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    layoutManager.scrollToPosition(0)
                }
            }
        } else {
            Logging.LogError(TAG, "Storage directory not mounted or could not be accessed")
            directoryHandler?.onDirectoryAccessFailed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment does not keep them alive after the view is destroyed.
        binding = null
    }

    fun setDirectoryHandler(handler: DirectoryHandler) {
        directoryHandler = handler
    }

    /**
     * Returns true when it moved one level up, so the caller can treat a back press as handled. It
     * returns false at the root or before a view model exists.
     */
    fun navigateUp() : Boolean {
        viewModel?.let {
            val currentDirectory = it.currentDirectory
            val rootDir = rootDirectory
            // Going by path components, a current directory of <root>/a moves up to <root>, while
            // <root> itself is left as is.
            if (currentDirectory != null && rootDir != null && !currentDirectory.endsWith(rootDir)) {
                val parent = currentDirectory.parentFile
                if (parent != null) {
                    it.setDirectory(parent)
                    directoryHandler?.setDirectoryTitle(getDirectoryName(parent, rootDir))
                    return true
                }
            }
        }
        return false
    }

    private val openFileHandler: DeliverFileBrowserViewModel.OpenFileHandler = object : DeliverFileBrowserViewModel.OpenFileHandler {
        override fun openFile(file: File) {
            val lifecycleActivity = activity
            val packageName = lifecycleActivity?.applicationInfo?.packageName
            // The FileProvider authority is the app's package name plus ".fileprovider"; it has to
            // match the provider the app declares.
            val authority = "$packageName.fileprovider"
            DeliverFileHelper.openFile(file, authority, context, lifecycleActivity?.packageManager)
        }

        override fun openDirectory(file: File) {
            // Here the title is always the folder's own name, because a folder opened from the
            // list is always below the root.
            directoryHandler?.setDirectoryTitle(file.name)
            viewModel?.setDirectory(file)
        }
    }

    private fun getDirectoryName(directory: File, rootDir: File): String =
        if (directory.endsWith(rootDir)) {
            getString(R.string.file_transfer_browser_title)
        } else {
            directory.name
        }

    companion object {
        private const val TAG = "DeliverFileBrowserFragment"
    }
}
