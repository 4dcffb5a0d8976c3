/*
 * Shows a clickable indicator for delivered files, driven by a DeliverFileIndicatorViewModel
 * obtained from the factory manager. init inflates the layout, fetches the view model and
 * subscribes to its LiveData, which set the view's visibility, a new-file dot, a download progress
 * bar and an error badge. When the view model reports an error reason, a click shows a
 * download-failed dialog. Otherwise the click marks files as read, calls
 * onDeliverFileIndicatorClicked and disables the view until onFileBrowserClosed.
 */
package com.ixnevan.pilotpresenterlib.ui.deliverfiles

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixnevan.pilotpresenterlib.databinding.TvDeliverFileIndicatorBinding
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.DeliverFileIndicatorViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.factory.PilotPresenterViewModelFactoryManager
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.ErrorReason
import com.ixnevan.sdk.assistarsessionui.a.R

class DeliverFileIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in init, and both the observers and the click handler use it, so init must run
     * before the view is used.
     */
    private lateinit var binding: TvDeliverFileIndicatorBinding
    var onDeliverFileIndicatorClicked: (() -> Unit)? = null

    private var deliverFileIndicatorViewModel: DeliverFileIndicatorViewModel? = null

    /**
     * The binding is inflated before the observers are registered, since their callbacks write to
     * views in the binding.
     */
    fun init(fragment: Fragment, sessionId: Int) {
        binding = TvDeliverFileIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
        deliverFileIndicatorViewModel =
            PilotPresenterViewModelFactoryManager.getFactory()
                .getDeliverFileIndicatorViewModel(fragment, sessionId, context)

        // The observers follow the fragment's view lifecycle, so they stop when its view is
        // destroyed. Reading viewLifecycleOwner throws if the fragment has no view yet.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        registerListeners(viewLifecycleOwner)
        setOnClickListener {
            onButtonClick()
        }
    }

    /**
     * Undoes the disabling done in onButtonClick and lets the new-file dot show again.
     */
    fun onFileBrowserClosed() {
        deliverFileIndicatorViewModel?.shouldShowDotForNewFiles(true)
        setEnabled(true)
    }

    private fun registerListeners(viewLifecycleOwner: LifecycleOwner) {
        deliverFileIndicatorViewModel?.indicatorVisibility?.observe(viewLifecycleOwner) {
            setVisible(it)
        }

        deliverFileIndicatorViewModel?.newFileDotVisibility?.observe(viewLifecycleOwner) {
            binding.newFileDot.visibility = if (it) VISIBLE else GONE
        }

        deliverFileIndicatorViewModel?.indicatorDownloadProgress?.observe(viewLifecycleOwner) {
            // setProgress with an animate flag exists only from API 24, so older devices set
            // progress directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.indicatorProgressBar.setProgress(it, true)
            } else {
                binding.indicatorProgressBar.progress = it
            }
        }

        deliverFileIndicatorViewModel?.showIndicatorProgressView?.observe(viewLifecycleOwner) {
            // INVISIBLE, unlike GONE, keeps the bar's space, so the layout does not shift when the
            // bar appears or disappears.
            binding.indicatorProgressBar.visibility = if (it) VISIBLE else INVISIBLE
        }

        deliverFileIndicatorViewModel?.showErrorIndicator?.observe(viewLifecycleOwner) {
            setErrorIndicatorVisibility(it)
        }
    }

    private fun setVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    private fun setErrorIndicatorVisibility(visible: Boolean) {
        binding.errorIndicator.visibility = if (visible) VISIBLE else GONE
    }

    private fun onButtonClick() {
        // A non-null error reason takes priority. The badge is hidden and the failure dialog is
        // shown instead of opening the browser.
        if (deliverFileIndicatorViewModel?.getErrorReason() != null) {
            binding.errorIndicator.visibility = GONE
            showDownLoadFailedDialog()
        } else {
            deliverFileIndicatorViewModel?.onFilesRead()
            deliverFileIndicatorViewModel?.shouldShowDotForNewFiles(false)
            onDeliverFileIndicatorClicked?.invoke()
            // Disabled to block repeated opens until onFileBrowserClosed enables it again.
            this.isEnabled = false
        }
    }

    private fun showDownLoadFailedDialog() {
        deliverFileIndicatorViewModel?.onErrorDialogShown()

        val errorReason = deliverFileIndicatorViewModel?.getErrorReason()
        if (errorReason != null && context != null) {
            val errorTitle = R.string.download_failed_title
            // OutOfSpace and DriveAccessDenied get their own messages, and any other reason falls
            // back to the undefined text.
            @StringRes val errorTextId: Int = when (errorReason) {
                ErrorReason.OutOfSpace -> R.string.download_failed_reason_out_of_space
                ErrorReason.DriveAccessDenied -> R.string.download_failed_reason_access_denied
                else -> R.string.download_failed_reason_undefined
            }

            MaterialAlertDialogBuilder(context)
                .setTitle(errorTitle)
                .setMessage(errorTextId)
                .setPositiveButton(R.string.tv_ok, null)
                .create()
                .show()
        }
    }
}
