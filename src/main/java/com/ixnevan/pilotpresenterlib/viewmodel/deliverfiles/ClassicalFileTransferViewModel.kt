/*
 * Bridges a native file-transfer view model to Android UI observers. The init block registers four
 * callback objects with the native side, and each callback writes into its own LiveData. Finished,
 * error and aborted outcomes are wrapped in Event, while progress is set as a plain Int. The name,
 * path and progress properties read straight from the native object on each access and keep no
 * copy.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnevan.libs.livedata.Event
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.AbortReason
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.ErrorReason
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.IDeliverFileAbortSignalCallback
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.IDeliverFileErrorSignalCallback
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ClassicalFileTransferViewModelNative
import com.ixnevan.swigcallbacklib.IntSignalCallbackImpl
import com.ixnevan.swigcallbacklib.VoidSignalCallbackImpl

class ClassicalFileTransferViewModel internal constructor(
    private val viewModel: ClassicalFileTransferViewModelNative
) : ViewModel() {

    private val _onDownloadFinished = MutableLiveData<Event<Unit>>()
    val onDownloadFinished: LiveData<Event<Unit>>
        get() = _onDownloadFinished

    private val _onDownloadError = MutableLiveData<Event<ErrorReason>>()
    val onDownloadError: LiveData<Event<ErrorReason>>
        get() = _onDownloadError

    /**
     * A plain Int rather than an Event, so an observer that attaches later still gets the last
     * reported value.
     */
    private val _downloadProgress = MutableLiveData<Int>()
    val downloadProgress: LiveData<Int>
        get() = _downloadProgress

    private val _onDownloadAborted = MutableLiveData<Event<AbortReason>>()
    val onDownloadAborted: LiveData<Event<AbortReason>>
        get() = _onDownloadAborted

    /**
     * Each callback object is held in a field, so it stays referenced for this view model's
     * lifetime. Every callback sets value directly, which LiveData only allows on the main thread.
     */
    private val onDownloadFinishedCallback = object : VoidSignalCallbackImpl() {
        override fun OnCallback() {
            _onDownloadFinished.value = Event(Unit)
        }
    }

    private val onDownloadErrorCallback = object : IDeliverFileErrorSignalCallback() {
        override fun OnCallback(errorReason: ErrorReason) {
            _onDownloadError.value = Event(errorReason)
        }
    }

    private val onDownloadProgressCallback = object : IntSignalCallbackImpl() {
        override fun OnCallback(value: Int) {
            _downloadProgress.value = value
        }
    }

    private val onDownloadAbortedCallback = object : IDeliverFileAbortSignalCallback() {
        override fun OnCallback(abortReason: AbortReason) {
            _onDownloadAborted.value = Event(abortReason)
        }
    }

    // Forward the native download signals into the LiveData streams above.
    init {
        viewModel.RegisterForDownloadFinished(onDownloadFinishedCallback)
        viewModel.RegisterForDownloadProgress(onDownloadProgressCallback)
        viewModel.RegisterForDownloadAborted(onDownloadAbortedCallback)
        viewModel.RegisterForDownloadError(onDownloadErrorCallback)
    }

    val fileName: String
        get() = viewModel.GetFileName()

    val filePath: String
        get() = viewModel.GetFilePath()

    /**
     * Queried from the native object on every read, unlike downloadProgress, which changes only
     * when the progress signal fires.
     */
    val progress: Float
        get() = viewModel.GetProgress()
}
