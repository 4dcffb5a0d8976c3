/*
 * Hosts the live presenter session in a child container and surrounds it with a toolbar, a freeze
 * button, a marker info box, a file-delivery indicator and a text recognition flow. onCreate reads
 * the session id and flags from the arguments, and the lazily created view models are keyed by
 * that id. onViewCreated attaches the child session fragment and routes toolbar and freeze actions
 * to it through IPresenterToolbarActionHandler; it also registers callbacks for native view model
 * signals. Text recognition runs in a loop: the enabled state registers a frame callback on the
 * child, frames go to TextRecognizer, and results lead to a delayed dialog whose callbacks send
 * the text or switch recognition off.
 */
package com.ixnevan.pilotpresenterlib.fragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ixnevan.arpermissionslib.fragment.PermissionsFragment
import com.ixnevan.arpermissionslib.helper.PermissionHelper
import com.ixnevan.arpreferenceslib.SharedPreferencesRepository
import com.ixnevan.arsessioncommonlib.swig.callbacks.ISelectedMarkerDataUpdateSignalCallback
import com.ixnevan.arsessioncommonlib.swig.callbacks.MarkerData
import com.ixnevan.libs.expandabletoptextbox.ExpandableTopTextBox
import com.ixnevan.libs.logging.Logging
import com.ixnevan.pilotpresenterlib.databinding.TvFragmentPresenterCamViewContainerBinding
import com.ixnevan.pilotpresenterlib.helper.DeliverFileHelper
import com.ixnevan.pilotpresenterlib.helper.ITextRecognitionImageProvider
import com.ixnevan.pilotpresenterlib.interfaces.IPresenterToolbarActionHandler
import com.ixnevan.pilotpresenterlib.interfaces.IPresenterToolbarViewUpdater
import com.ixnevan.pilotpresenterlib.viewmodel.TextRecognitionStateViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.ToolbarPresenterViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.ClassicalFileTransferViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.factory.PilotPresenterViewModelFactoryManager
import com.ixnevan.pilotsessionlib.helper.IInterceptBack
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IClassicalFileTransferSetupViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IMarkerDataViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ISessionRecordingPilotServerViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ITextRecognitionViewModel
import com.ixnevan.pilotsessionlib.viewmodel.factory.PilotSessionViewModelFactoryManager
import com.ixnevan.sdk.assistarsessionui.a.R
import com.ixnevan.swigcallbacklib.VoidSignalCallbackImpl
import com.ixnevan.textrecognitionlib.TextRecognizer

/**
 * Back presses are always intercepted to ask for confirmation, and results from a headless child
 * PermissionsFragment arrive through the handler interface.
 */
class PresenterCamViewContainerFragment : Fragment(), IInterceptBack,
    PermissionsFragment.RequestPermissionResultsHandler {
    /**
     * Stays 0 until onCreate reads the arguments, and each lazy view model below keeps the id it
     * sees on first access, so touching one before onCreate would bind it to session 0.
     */
    private var sessionId: Int = 0
    private var arSessionSupported = false
    private var initialMicMuted: Boolean = false

    /**
     * Unlike the other view models this one takes no session id; initDeliverFiles gives it the
     * root path for received files.
     */
    private val classicalFileTransferSetupViewModel: IClassicalFileTransferSetupViewModel by lazy {
        PilotSessionViewModelFactoryManager.getFactory().getClassicalFileTransferSetupViewModel(this)
    }
    /**
     * Its onDownloadFinished event is what starts the storage permission check in onViewCreated.
     */
    private val classicalFileTransferViewModel: ClassicalFileTransferViewModel by lazy {
        PilotPresenterViewModelFactoryManager.getFactory().getClassicalFileTransferViewModel(this, sessionId)
    }

    private val markerDataViewModel: IMarkerDataViewModel by lazy {
        PilotSessionViewModelFactoryManager.getFactory().getMarkerDataViewModel(this, sessionId)
    }

    private val sessionRecordingViewModel: ISessionRecordingPilotServerViewModel by lazy {
        PilotSessionViewModelFactoryManager.getFactory().getSessionRecordingViewModel(this, sessionId)
    }

    /**
     * Built at construction and not per view, so it outlives view recreation. The success lambda
     * ignores its second and third arguments and forwards only the blocks, while failures go to a
     * TextRecognitionFailureHandler that holds this fragment.
     */
    private val textRecognizer = TextRecognizer(
        { textBlocks, _, _ -> onTextRecognitionSuccess(textBlocks) },
        TextRecognitionFailureHandler(this)
    )

    private val textRecognitionViewModel: ITextRecognitionViewModel by lazy {
        PilotSessionViewModelFactoryManager.getFactory().getTextRecognitionViewModel(this, sessionId)
    }

    private val textRecognitionStateViewModel: TextRecognitionStateViewModel by lazy {
        val factory = PilotPresenterViewModelFactoryManager.getFactory()
        factory.getTextRecognitionStateViewModel(this, sessionId)
    }

    private val toolbarSessionViewModel: ToolbarPresenterViewModel by lazy {
        PilotPresenterViewModelFactoryManager.getFactory().getToolbarPresenterViewModel(this, sessionId)
    }

    /**
     * Overwritten on every success, so the delayed dialog step reads the newest result and not the
     * one that scheduled it.
     */
    private var recognizedTextBlocks = listOf<TextRecognizer.RecognizedTextBlock>()
    /**
     * Gate for scheduling a dialog: true lets the next non-empty result schedule one, and false
     * holds while a dialog is pending or shown. It is set back to true by onDismiss, or when the
     * delayed step finds empty text, recognition disabled or the fragment not resumed.
     */
    private var showTextRecognitionDialog = true
    /**
     * Kept so it can be cancelled when a dialog appears or recognition is switched off, and shown
     * again on retry.
     */
    private var textRecognitionToast: Toast? = null

    companion object {
        private const val TAG = "PresenterCamVwConF"

        const val EXTRA_SESSION_ID: String = "PresenterCamViewContainerFragment"
        const val EXTRA_AR_SESSION_SUPPORTED = "PresenterCamViewContainerFragment_arsession_supported"
        private const val EXTRA_INITIAL_MIC_MUTED = "PresenterCamViewContainerFragment_initialMicMuted"
        private const val PERMISSIONS_FRAGMENT_ID = "permissionsFragmentId"
        private const val DIALOG_FRAGMENT_TAG = "text_recognition_fragment"

        /**
         * The Bundle is sized for the three entries that onCreate reads back.
         */
        fun newInstance(sessionId: Int, arSessionSupported: Boolean, initialMicMuted: Boolean):
                PresenterCamViewContainerFragment {
            val args = Bundle(3)
            args.putInt(EXTRA_SESSION_ID, sessionId)
            args.putBoolean(EXTRA_AR_SESSION_SUPPORTED, arSessionSupported)
            args.putBoolean(EXTRA_INITIAL_MIC_MUTED, initialMicMuted)
            return PresenterCamViewContainerFragment().apply { arguments = args }
        }
    }

    private var binding: TvFragmentPresenterCamViewContainerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the fields keep their defaults: session 0, AR unsupported, microphone
        // unmuted.
        arguments?.let {
            sessionId = it.getInt(EXTRA_SESSION_ID)
            arSessionSupported = it.getBoolean(EXTRA_AR_SESSION_SUPPORTED)
            initialMicMuted = it.getBoolean(EXTRA_INITIAL_MIC_MUTED)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Nullable so that callbacks arriving after onDestroyView reach a null binding and do
        // nothing through the safe calls.
        binding = TvFragmentPresenterCamViewContainerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child is attached first so that presenterToolbarActionHandler is set by the time
        // toolbar and freeze clicks can arrive; until then those actions are no-ops.
        attachSessionFragment()
        initDeliverFiles()
        initToolbar()
        initFreezeButton()
        registerForRecordingPermissionRequest()
        registerForMarkerTextCallbacks()
        registerForNotchChanges()
        registerForClientSupportsTextRecognition()
        registerForTextRecognitionEnabled()

        // Copies the current value of the public property, so a lambda assigned to
        // onFileIndicatorClicked after this point does not reach the indicator.
        binding?.deliverFilesIndicator?.onDeliverFileIndicatorClicked = onFileIndicatorClicked

        classicalFileTransferViewModel.onDownloadFinished.observe(viewLifecycleOwner) {
            // Only content that is not yet handled leads to the permission check.
            it.getContentIfNotHandled()?.let { requestStoragePermissionIfNeeded() }
        }

        // Callbacks are not saved with the dialog, so they are set on every attach of a
        // TextRecognitionDialogFragment, including the one caused by show() in
        // showTextRecognitionDialog.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is TextRecognitionDialogFragment) {
                fragment.setTextRecognitionDialogCallbacks(textRecognitionDialogCallbacks)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A non-null state means the fragment was recreated. Any restored dialog is removed,
        // because the new instance starts with the gate at true and without the recognition state
        // behind the old dialog.
        if (savedInstanceState != null) {
            // Dismiss text recognition dialog on recreation
            getTextRecognitionDialog()?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun registerForTextRecognitionEnabled() {
        // Only unhandled content is passed on, which toggles the toast, the frame registration and
        // the marker box.
        textRecognitionStateViewModel.textRecognitionEnabled.observe(viewLifecycleOwner) { isEnabled ->
            isEnabled.contentIfNotHandled?.let { onTextRecognitionStateChanged(it) }
        }
    }

    private fun registerForClientSupportsTextRecognition() {
        // When the client reports the feature, the toolbar shows the text recognition button.
        textRecognitionViewModel.RegisterForClientHasTextRecognitionFeature(clientHasTextRecognitionFeature)
    }

    private fun registerForRecordingPermissionRequest() {
        sessionRecordingViewModel.RegisterForRecordingPermissionRequest(recordingRequestCallback)
    }

    private fun registerForMarkerTextCallbacks() {
        markerDataViewModel.registerForSelectedMarkerText(receiveSelectedMarkerUpdateCallback)
    }

    private fun attachSessionFragment() {
        val sessionFragment = attachLiveSessionFragment()
        // Only a child implementing IPresenterToolbarActionHandler receives toolbar actions and
        // freeze state. Otherwise the handler stays null, and microphone, marker, freeze and close
        // actions do nothing.
        if (sessionFragment is IPresenterToolbarActionHandler) {
            presenterToolbarActionHandler = sessionFragment
            sessionFragment.setPresenterToolbarViewUpdater(sessionToolbarViewUpdater)
        }
    }

    private fun attachLiveSessionFragment(): Fragment? {
        // After recreation the child manager has already restored the session fragment, so a new
        // PresenterFragment is created only on first creation; its third argument is always false
        // here.
        var fragment = childFragmentManager.findFragmentById(R.id.specificPresenterFragmentContainer)

        if (fragment == null) {
            fragment = PresenterFragment.newInstance(sessionId, arSessionSupported, false, initialMicMuted)
            replaceSessionFragment(fragment)
        }
        return fragment
    }

    private fun replaceSessionFragment(sessionFragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.specificPresenterFragmentContainer, sessionFragment)
            .commit()
    }

    /**
     * When no storage directory is available the root path is not set, but the indicator is still
     * initialized; the result of mkdirs is not checked.
     */
    private fun initDeliverFiles() {
        val context = requireContext()
        val storageDir = DeliverFileHelper.getStorageDirectory(context)
        if (storageDir != null) {
            storageDir.mkdirs()
            classicalFileTransferSetupViewModel.SetRootPath(storageDir.absolutePath)
        }
        binding?.deliverFilesIndicator?.init(this, sessionId)
    }

    private fun initToolbar() {
        binding?.toolbar?.createView(
            toolbarSessionViewModel,
            layoutInflater,
            this
        )
        toolbarSessionViewModel.setActionsCallback(toolbarActions)
    }

    private fun initFreezeButton() {
        binding?.freezeButton?.setOnClickListener {
            presenterToolbarActionHandler?.toggleFreeze()
        }
    }

    /**
     * Only insets with a display cutout change the marker box padding, taken from the safe insets
     * in left, top, right, bottom order. The insets are returned unchanged, so they are not
     * consumed.
     */
    private fun registerForNotchChanges() =
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, windowInsets ->
            windowInsets.displayCutout?.let {
                binding?.additionalMarkerInfo?.updatePaddingForNotchSupport(
                    Rect(
                        it.safeInsetLeft,
                        it.safeInsetTop,
                        it.safeInsetRight,
                        it.safeInsetBottom
                    )
                )
            }
            windowInsets
        }

    /**
     * Native signal callback, where a null update is ignored. A live marker shows its text and
     * digit, and a dead marker clears the box. While recognition is enabled the box is hidden
     * again after each update so it stays out of the recognition view.
     */
    private val receiveSelectedMarkerUpdateCallback = object : ISelectedMarkerDataUpdateSignalCallback() {
        override fun OnCallback(updatedMarkerData: MarkerData?) {
            updatedMarkerData ?: return

            if (updatedMarkerData.markerAlive) {
                binding?.additionalMarkerInfo?.setInfoText(getMarkerInfoFromMarkerData(updatedMarkerData))
            } else {
                binding?.additionalMarkerInfo?.clearInfoText()
            }

            if (textRecognitionStateViewModel.isTextRecognitionEnabled) {
                binding?.additionalMarkerInfo?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Digit and color are filled only when the marker has a number, and both are null otherwise.
     */
    private fun getMarkerInfoFromMarkerData(markerData: MarkerData) =
        ExpandableTopTextBox.TextInfo(
            text = markerData.text,
            digit = if (markerData.hasNumber) markerData.digit else null,
            digitColor = if (markerData.hasNumber) markerData.colorARGB.toInt() else null,
        )

    /**
     * The child is looked up on every call, and a child that is not an
     * ITextRecognitionImageProvider gets no callback. Each frame reaches the recognizer as pixels
     * plus width and height.
     */
    private fun registerOnBitmapAvailable() {
        val sessionFragment = childFragmentManager.findFragmentById(R.id.specificPresenterFragmentContainer)

        (sessionFragment as? ITextRecognitionImageProvider)
            ?.registerOnBitmapAvailable { pixels, width, height -> textRecognizer.recognizeText(pixels, width, height) }
    }

    /**
     * Registering null on the same provider method is how the frame stream is stopped.
     */
    private fun unregisterOnBitmapAvailable() {

        val sessionFragment = childFragmentManager.findFragmentById(R.id.specificPresenterFragmentContainer)

        (sessionFragment as? ITextRecognitionImageProvider)
            ?.registerOnBitmapAvailable(null)
    }

    /**
     * Trace: with recognition enabled, the gate at true and a non-empty result, the gate closes
     * and one check is posted for 1000 ms later. Results during that second only replace
     * recognizedTextBlocks. When the check runs, empty text reopens the gate. Disabled recognition
     * or a paused fragment also reopens it, without a dialog. Otherwise frames stop and the dialog
     * opens, with the gate still closed until onDismiss.
     */
    private fun onTextRecognitionSuccess(
        recognizedTextBlocks: List<TextRecognizer.RecognizedTextBlock>
    ) {
        // Late results that arrive after recognition was switched off are dropped here.
        if (!textRecognitionStateViewModel.isTextRecognitionEnabled) return

        this.recognizedTextBlocks = recognizedTextBlocks

        if (!showTextRecognitionDialog || recognizedTextBlocks.isEmpty()) return
        showTextRecognitionDialog = false

        // Show the text recognition dialog after a short delay, using the latest recognized blocks
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            {
                // trimIndent also drops a trailing blank line and makes whitespace-only text
                // empty; for example "A\nB\n" becomes "A\nB", and text of only spaces goes to the
                // else branch.
                val filteredText = getRecognizedText(this.recognizedTextBlocks).trimIndent()
                if (filteredText.isNotEmpty()) {
                    textRecognitionToast?.cancel()
                    // Checked again after the delay, because the user may have switched
                    // recognition off or left the screen during that second.
                    if (!textRecognitionStateViewModel.isTextRecognitionEnabled || !isResumed) {
                        showTextRecognitionDialog = true
                        return@postDelayed
                    }
                    unregisterOnBitmapAvailable()
                    showTextRecognitionDialog(filteredText)
                } else {
                    showTextRecognitionDialog = true
                }
            },
            1000
        )
    }

    /**
     * Joins only lines that have corner points, each ending in a newline. For example, a block
     * with line "Hello" that has points and line "World" without them gives "Hello\n".
     */
    private fun getRecognizedText(textBlocks: List<TextRecognizer.RecognizedTextBlock>): String {
        val sb = StringBuilder()
        for (textBlock in textBlocks) {
            for (line in textBlock.lines) {
                if (line.cornerPoints != null) {
                    sb.append(line.text + "\n")
                }
            }
        }
        return sb.toString()
    }

    /**
     * Only logs, and leaves the gate and frame registration as they are.
     */
    internal fun onTextRecognitionFailure(exception: Exception) {
        Logging.Log(TAG, "TextRecognizer exception = $exception")
    }

    /**
     * On enable the toast appears only while attached to a context, frames start and the marker
     * box hides. On disable any dialog is dismissed, the toast cancelled and frames stopped; the
     * marker box returns only if it holds text.
     */
    private fun onTextRecognitionStateChanged(isEnabled: Boolean) {
        if (isEnabled) {
            if (context != null) {
                textRecognitionToast =
                    Toast.makeText(
                        context,
                        R.string.text_recognition_detecting_text,
                        Toast.LENGTH_LONG
                    )
                textRecognitionToast?.show()
            }
            registerOnBitmapAvailable()
            binding?.additionalMarkerInfo?.setVisibility(View.GONE)
        } else {
            getTextRecognitionDialog()?.dismiss()
            textRecognitionToast?.cancel()
            unregisterOnBitmapAvailable()
            binding?.additionalMarkerInfo?.apply {
                if (hasText()) setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * The gate is reopened only in onDismiss, so after a retry a new dialog can be scheduled only
     * once onDismiss has run.
     */
    private val textRecognitionDialogCallbacks = object : TextRecognitionDialogFragment.ITextRecognitionDialogCallbacks {
        override fun onRetry() {
            textRecognitionToast?.show()
            registerOnBitmapAvailable()
        }

        override fun onSend(text: String) {
            // The text is sent first, then recognition is switched off; through the enabled
            // observer this dismisses the dialog and stops frames.
            textRecognitionViewModel.SendText(text)
            textRecognitionStateViewModel.setTextRecognitionEnabled(false)
        }

        override fun onCancel() {
            textRecognitionStateViewModel.setTextRecognitionEnabled(false)
        }

        override fun onDismiss() {
            showTextRecognitionDialog = true
        }
    }

    private fun showTextRecognitionDialog(recognizedText: String) {
        // Guards against a second dialog under the same tag, for example when a delayed check runs
        // while one is still open.
        if (getTextRecognitionDialog() != null) {
            Logging.Log(TAG, "Skip showing text recognition dialog as dialog already exists")
            return
        }

        TextRecognitionDialogFragment
            .newInstance(recognizedText)
            .show(childFragmentManager, DIALOG_FRAGMENT_TAG)
    }

    private fun getTextRecognitionDialog(): TextRecognitionDialogFragment? {
        // The nullable cast returns null when nothing has the tag, but throws if a fragment of
        // another type used the same tag.
        return childFragmentManager.findFragmentByTag(DIALOG_FRAGMENT_TAG) as TextRecognitionDialogFragment?
    }

    /**
     * Returning true always consumes the back press, so the session is left only through the
     * dialog's confirm button.
     */
    override fun onBackPressed(): Boolean {
        showCloseSessionDialog()
        return true
    }

    private fun showCloseSessionDialog() {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.leave_session_dialog_title)
            .setMessage(R.string.leave_session_dialog_message)
            .setNegativeButton(R.string.tv_cancel, null)
            .setPositiveButton(R.string.leave_session_dialog_confirm) { _: DialogInterface, _: Int ->
                val sessionFragment = childFragmentManager.findFragmentById(R.id.specificPresenterFragmentContainer)
                // The child is looked up again here instead of using the stored handler, so
                // confirming does nothing if the child does not implement the interface.
                if (sessionFragment is IPresenterToolbarActionHandler) {
                    sessionFragment.closeSession()
                }
            }
            .create()
        dialog.show()
    }

    private var presenterToolbarActionHandler: IPresenterToolbarActionHandler? = null

    /**
     * The child reports its freeze state back so the button matches it; torch availability changes
     * are ignored.
     */
    private val sessionToolbarViewUpdater = object : IPresenterToolbarViewUpdater {
        override fun onFreezeChanged(isFrozen: Boolean) {
            binding?.freezeButton?.setFrozen(isFrozen)
        }

        override fun onTorchAvailableChanged(isTorchAvailable: Boolean) {
        }
    }

    private val sharedPreferencesRepository = SharedPreferencesRepository.getInstance()

    // region File browser
    var onFileIndicatorClicked: (() -> Unit)? = null

    /**
     * Trace: when the helper says no storage permission is needed, it returns. Without a context,
     * a storage directory or a listing, it also returns. An empty directory or an already granted
     * write permission returns too. Only received files with the permission missing lead to a
     * request.
     */
    private fun requestStoragePermissionIfNeeded() {
        if (!permissionHelper.isStoragePermissionNeeded()) return

        val context = context
        val isFileDirEmpty = context?.let {
            DeliverFileHelper.getStorageDirectory(it)?.list()?.isEmpty()
        } ?: return
        if (isFileDirEmpty || permissionHelper.hasWriteStoragePermission(requireContext())) return

        requestStoragePermission()
    }

    private fun requestStoragePermission() {
        requestPermission(
            arrayListOf(
                PermissionsFragment.Permission(
                    permissionType = PermissionsFragment.PermissionType.STORAGE_WRITE,
                    deniedErrorMessage = getString(R.string.storage_permission_denied_received_files_once)
                )
            )
        )
    }

    private fun requestPermission(permissionsToRequest: List<PermissionsFragment.Permission>) {
        // An existing headless PermissionsFragment under the tag is reused. A new one is added
        // with an asynchronous commit but receives its permissions right away.
        var fragment = childFragmentManager.findFragmentByTag(PERMISSIONS_FRAGMENT_ID)
        if (fragment == null) {
            Logging.Log(TAG, "requestPermissions")
            fragment = PermissionsFragment()
            childFragmentManager.beginTransaction().add(fragment, PERMISSIONS_FRAGMENT_ID).commit()
        }
        if (fragment is PermissionsFragment) {
            fragment.setPermissions(permissionsToRequest, this)
        }
    }

    override fun permissionsAccepted(permissions: List<PermissionsFragment.Permission>) {}

    /**
     * A denied storage write shows the settings snackbar unless the helper reports it was already
     * asked and denied. Camera and microphone denials are ignored, and any other type throws.
     */
    override fun permissionDeclined(permission: PermissionsFragment.Permission) {
        when (permission.permissionType) {
        PermissionsFragment.PermissionType.STORAGE_WRITE -> {
            if (!permissionHelper.alreadyAskedForStoragePermissionAndDenied(this)) {
                showStoragePermissionDeniedSnackbar()
            }
        }
        PermissionsFragment.PermissionType.CAMERA -> Unit
        PermissionsFragment.PermissionType.MICROPHONE -> Unit
        else -> {
            throw IllegalArgumentException("Unknown permission")
        }
        }
    }

    override fun permissionRequestDone() {
        Logging.Log(TAG, "permissionRequestDone")
        // Removing the headless fragment means the next request adds a fresh one.
        childFragmentManager.findFragmentByTag(PERMISSIONS_FRAGMENT_ID)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    private fun showStoragePermissionDeniedSnackbar() {
        // With the view already destroyed, no snackbar is shown.
        view?.let {
            val snackbar = Snackbar.make(
                it,
                R.string.storage_permission_denied_received_files_saved,
                Snackbar.LENGTH_LONG
            )
            snackbar.setAction(R.string.permission_denied_snackbar_action) {
                startActivity(permissionHelper.createOpenPermissionSettingsIntent(requireContext()))
            }
            snackbar.show()
        }
    }

    /**
     * Property initializers run at construction, so this is ready before any lifecycle method that
     * uses it, although it is declared after them.
     */
    private val permissionHelper: PermissionHelper = PermissionHelper()

    /**
     * Public entry point that forwards the close to the indicator.
     */
    fun onFileBrowserClosed() {
        binding?.deliverFilesIndicator?.onFileBrowserClosed()
    }
    // endregion

    // region Recording
    private val recordingRequestCallback = object : VoidSignalCallbackImpl() {
        // With no context the request is left unanswered. The dialog cannot be cancelled, so it
        // closes only through Allow or Deny, each of which sends its answer.
        override fun OnCallback() {
            val context = context ?: return
            val dialog = MaterialAlertDialogBuilder(context)
                .setMessage(com.ixnevan.sdk.assistarsessionui.a.R.string.session_record_permission_description)
                .setNegativeButton(com.ixnevan.sdk.assistarsessionui.a.R.string.session_record_deny) { _, _ ->
                    sessionRecordingViewModel.ConfirmRecordingRequest(false)
                }
                .setPositiveButton(com.ixnevan.sdk.assistarsessionui.a.R.string.session_record_allow) { _, _ ->
                    sessionRecordingViewModel.ConfirmRecordingRequest(true)
                }.setCancelable(false)
                .create()
            dialog.show()
        }
    }
    // endregion

    // region Text recognition

    private val clientHasTextRecognitionFeature = object : VoidSignalCallbackImpl() {
        override fun OnCallback() {
            // The button is shown here and never hidden by this class.
            toolbarSessionViewModel.showTextRecognitionButton(true)
        }
    }

    private val toolbarActions = object : ToolbarPresenterViewModel.IActions {
        override fun onToggleMicrophone(isMuted: Boolean) {
            presenterToolbarActionHandler?.setMicrophoneMuted(isMuted)
        }

        override fun onRemoveLastMarker() {
            presenterToolbarActionHandler?.deleteLastServerMarker()
        }

        override fun onRemoveAllMarkers() {
            // Deleting all markers needs a confirmation, and without a context nothing happens.
            val nonNullContext = context ?: return

            MaterialAlertDialogBuilder(nonNullContext)
                .setTitle(R.string.clear_all_markers_dialog_title)
                .setMessage(R.string.clear_all_markers_dialog_message)
                .setPositiveButton(R.string.clear_all_markers_dialog_confirm) { _: DialogInterface, _: Int ->
                    Logging.Log(TAG, "Clear all marker from local")
                    presenterToolbarActionHandler?.deleteAllMarkers()
                }
                .setNegativeButton(R.string.tv_cancel, null)
                .create()
                .show()
        }

        override fun onToggleTextRecognitionState(isOn: Boolean) {
            // Turning recognition on while the privacy pop-up flag is set shows the pop-up
            // instead; turning it off always goes straight to the view model.
            if (isOn && sharedPreferencesRepository.shouldShowTextRecognitionPrivacyPopUp.value) {
                showTextRecognitionPrivacyPopUp()
            } else {
                textRecognitionStateViewModel.setTextRecognitionEnabled(isOn)
            }
        }

        override fun onSessionClose() {
            presenterToolbarActionHandler?.closeSession()
        }
    }

    /**
     * Confirming clears the flag and calls the toggle again, which now enables recognition. The
     * policy button only opens the privacy link and leaves recognition off.
     */
    private fun showTextRecognitionPrivacyPopUp() {
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setMessage(R.string.text_recognition_popup_text)
            .setPositiveButton(R.string.text_recognition_popup_confirm_button) { _: DialogInterface, _: Int ->
                sharedPreferencesRepository.shouldShowTextRecognitionPrivacyPopUp.value = false
                toolbarActions.onToggleTextRecognitionState(true)
            }
            .setNegativeButton(R.string.text_recognition_popup_policy_button) { _: DialogInterface, _: Int ->
                val url = getString(R.string.tv_options_PrivacyPolicy_link)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }.create()
            .show()
    }
    // endregion
}
