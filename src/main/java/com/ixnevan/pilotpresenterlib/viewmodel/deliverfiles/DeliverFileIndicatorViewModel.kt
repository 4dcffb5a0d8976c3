/*
 * Turns the event streams of a ClassicalFileTransferViewModel into a file-delivery indicator. The
 * init block observes the progress, finished, aborted and error streams and maps them onto four
 * LiveData flags for the view: indicator visible, new-file dot, progress view and error indicator.
 * An error reason is kept until a download finishes or onErrorDialogShown is called, so the view
 * should read getErrorReason before it calls onErrorDialogShown.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnevan.pilotpresenterlib.helper.DeliverFileHelper
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.ErrorReason

open class DeliverFileIndicatorViewModel(
    private val internalClassicalFileTransferViewModel: ClassicalFileTransferViewModel,
    context: Context
) : ViewModel() {

    /**
     * Reason of the last reported error, or null when no error is pending; downloadFinished and
     * onErrorDialogShown both reset it to null.
     */
    private var indicatorErrorReason: ErrorReason? = null

    val indicatorDownloadProgress: LiveData<Int> = internalClassicalFileTransferViewModel.downloadProgress

    private val indicatorVisibilityMutable = MutableLiveData(false)
    private val newFileDotVisibilityMutable = MutableLiveData(false)
    private val _showIndicatorProgressView = MutableLiveData(false)
    private val _showErrorIndicator = MutableLiveData(false)
    val showIndicatorProgressView: LiveData<Boolean> = _showIndicatorProgressView
    val showErrorIndicator: LiveData<Boolean> = _showErrorIndicator
    val indicatorVisibility: LiveData<Boolean> = indicatorVisibilityMutable
    val newFileDotVisibility: LiveData<Boolean> = newFileDotVisibilityMutable

    /**
     * Gates only whether a later finish turns the dot on; setting it to false does not hide a dot
     * that is already shown.
     */
    private var showDotForNewFiles = true

    init {
        // The indicator starts visible only when the storage directory already holds files.
        indicatorVisibilityMutable.value = checkForExistingFiles(context)

        // A download in progress shows the indicator with its progress
        internalClassicalFileTransferViewModel.downloadProgress.observeForever {
            indicatorVisibilityMutable.value = true
            _showIndicatorProgressView.value = true
        }

        internalClassicalFileTransferViewModel.onDownloadFinished.observeForever {
            if (it.getContentIfNotHandled() != null) {
                downloadFinished()
            }
        }

        internalClassicalFileTransferViewModel.onDownloadAborted.observeForever {
            if (it.getContentIfNotHandled() != null) {
                // An abort hides only the progress view; the indicator stays visible and the error
                // flag is left as it is.
                _showIndicatorProgressView.value = false
            }
        }

        internalClassicalFileTransferViewModel.onDownloadError.observeForever {
            val errorReason = it.getContentIfNotHandled()
            if (errorReason != null) {
                _showErrorIndicator.value = true
                indicatorErrorReason = errorReason
            }
        }
    }

    private fun downloadFinished() {
        indicatorVisibilityMutable.value = true
        if (showDotForNewFiles) {
            newFileDotVisibilityMutable.value = true
        }
        _showErrorIndicator.value = false
        indicatorErrorReason = null
        // This is an exact float comparison: a finish reported at progress 0.99f leaves the
        // progress view shown, and only 1.0f hides it.
        if (internalClassicalFileTransferViewModel.progress == 1.0f) {
            _showIndicatorProgressView.value = false
        }
    }

    fun onErrorDialogShown() {
        _showErrorIndicator.value = false
        indicatorErrorReason = null
    }

    fun getErrorReason(): ErrorReason? {
        return indicatorErrorReason
    }

    fun onFilesRead() {
        newFileDotVisibilityMutable.value = false
    }

    fun shouldShowDotForNewFiles(value: Boolean) {
        showDotForNewFiles = value
    }

    private fun checkForExistingFiles(context: Context): Boolean {
        // A missing directory, or listFiles returning null (not a directory or an I/O error),
        // counts as having no files.
        val storageDirectory = DeliverFileHelper.getStorageDirectory(context) ?: return false
        val files = storageDirectory.listFiles() ?: return false

        return storageDirectory.isDirectory && files.isNotEmpty()
    }
}
