/*
 * Shows augmented-reality session guidance over a scene: a hand-motion hint and a status text
 * while the session initializes, a child fragment with marking instructions, and alert dialogs
 * when marking fails or ARCore cannot create a session. A provider is injected through
 * setInfoProvider, and its observable streams are subscribed in onViewCreated against the view
 * lifecycle. The provider must therefore be set before the view is created, or its updates are
 * never observed. Each stream feeds one observer field, which calls a private helper that changes
 * the binding's views or the child fragment. Arrow and drawing placement events are forwarded to
 * the interactive introduction while it is attached.
 */
package com.ixnevan.pilotpresenterlib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixnevan.libs.livedata.Event
import com.ixnevan.pilotmarkinglib.helper.IUserInteractionCallback
import com.ixnevan.pilotpresenterlib.databinding.TvFragmentArInfoBinding
import com.ixnevan.pilotpresenterlib.helper.IArInfoProvider
import com.ixnevan.pilotpresenterlib.helper.IArInfoProvider.MarkingInstructionsType

class ArInfoFragment : Fragment() {
    /**
     * Nulled in onDestroyView, so every view access goes through safe calls and does nothing while
     * no view exists.
     */
    private var binding: TvFragmentArInfoBinding? = null
    private var arInfoProvider: IArInfoProvider? = null
    private var leaveSessionCallback: (() -> Unit)? = null
    /**
     * Set only while the tutorial introduction is attached and cleared when the instructions type
     * becomes NONE, so arrow and drawing events reach nothing at other times.
     */
    private var userInteractionCallback: IUserInteractionCallback? = null

    /**
     * Acts only when getContentIfNotHandled returns non-null, so the same event object does not
     * show the message twice.
     */
    private val showMarkingFailedMessageObserver = Observer<Event<Unit>> { event ->
        if (event.getContentIfNotHandled() != null) showMarkingFailedMessage()
    }
    private val showArCoreSessionCreationFailed = Observer<Event<Unit>> { event ->
        if (event.getContentIfNotHandled() != null) showARCoreSessionCreationFailedDialog()
    }
    private val arrowPlacedObserver = Observer<Event<Unit>> { event ->
        if (event.getContentIfNotHandled() != null) arrowPlaced()
    }
    private val drawingPlacedObserver = Observer<Event<Unit>> { event ->
        if (event.getContentIfNotHandled() != null) drawingPlaced()
    }
    /**
     * The emitted value is a string resource id, passed straight to setText on the status view.
     */
    private val textFailureReasonObserver = Observer<Int> { setScreenInfoText(it) }
    /**
     * True shows both the hand image and the status text; false hides both, and the text becomes
     * GONE so it takes no layout space.
     */
    private val showInitializationObserver = Observer<Boolean> { show ->
        if (show) {
            showHandMotion()
            showScreenInfoText()
        } else {
            hideHandMotion()
            hideScreenInfoText()
        }
    }
    /**
     * Each instructions type maps to one action: SINGLEPAGE and INTERACTIVE attach their
     * introduction fragment, and NONE removes whatever fragment the container holds.
     */
    private val showMarkingIntroductionObserver = Observer<MarkingInstructionsType> {
        when (it) {
            MarkingInstructionsType.SINGLEPAGE -> showMarkingIntroForLiveSessionFragment()
            MarkingInstructionsType.INTERACTIVE -> showMarkingIntroForTutorialFragment()
            MarkingInstructionsType.NONE -> detachMarkingIntroFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TvFragmentArInfoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration happens here because viewLifecycleOwner only exists once the view has been
        // created.
        registerOnArInfoProviderObserver()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Detaches all seven observers from the previous provider before swapping it. The new provider
     * is only subscribed on the next onViewCreated, so setting it after the view exists leaves it
     * unobserved until the view is recreated.
     */
    fun setInfoProvider(infoProvider: IArInfoProvider) {
        arInfoProvider?.showInitialization?.removeObserver(showInitializationObserver)
        arInfoProvider?.showMarkingIntroduction?.removeObserver(showMarkingIntroductionObserver)
        arInfoProvider?.showMarkingFailedMessage?.removeObserver(showMarkingFailedMessageObserver)
        arInfoProvider?.onARCoreSessionCreationFailed?.removeObserver(showArCoreSessionCreationFailed)
        arInfoProvider?.arrowPlaced?.removeObserver(arrowPlacedObserver)
        arInfoProvider?.drawingPlaced?.removeObserver(drawingPlacedObserver)
        arInfoProvider?.screenInfoText?.removeObserver(textFailureReasonObserver)
        arInfoProvider = infoProvider
    }

    fun setLeaveSessionCallback(callback: () -> Unit) {
        leaveSessionCallback = callback
    }

    private fun showHandMotion() {
        binding?.sceneHandImage?.show()
    }

    private fun hideHandMotion() {
        binding?.sceneHandImage?.hide()
    }

    private fun registerOnArInfoProviderObserver() {
        arInfoProvider?.showInitialization?.observe(viewLifecycleOwner, showInitializationObserver)
        arInfoProvider?.showMarkingIntroduction?.observe(viewLifecycleOwner, showMarkingIntroductionObserver)
        arInfoProvider?.showMarkingFailedMessage?.observe(viewLifecycleOwner, showMarkingFailedMessageObserver)
        arInfoProvider?.onARCoreSessionCreationFailed?.observe(viewLifecycleOwner, showArCoreSessionCreationFailed)
        arInfoProvider?.arrowPlaced?.observe(viewLifecycleOwner, arrowPlacedObserver)
        arInfoProvider?.drawingPlaced?.observe(viewLifecycleOwner, drawingPlacedObserver)
        arInfoProvider?.screenInfoText?.observe(viewLifecycleOwner, textFailureReasonObserver)
    }

    private fun showMarkingIntroForLiveSessionFragment() {
        // Reuses any fragment already in the container. A new LiveMarkingIntroduction is created
        // only when the container is empty or the binding is gone.
        var markingFragment = binding?.markingInstructions?.id?.let { frameResId: Int -> childFragmentManager.findFragmentById(frameResId) }
        if (markingFragment == null) {
            markingFragment = LiveMarkingIntroduction()
            replaceFragment(markingFragment)
        }
        (markingFragment as? LiveMarkingIntroduction)?.confirmIntroCallback = {
            arInfoProvider?.onMarkingIntroFinished()
        }
    }

    private fun detachMarkingIntroFragment() {
        binding?.markingInstructions?.id?.let {
            childFragmentManager.findFragmentById(it)?.let { fragment ->
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
        // Dropping the reference makes later arrow and drawing events no-ops.
        userInteractionCallback = null
    }

    /**
     * Replaces whatever fragment the instructions container holds; nothing is committed when the
     * binding is null.
     */
    private fun replaceFragment(markingFragment: Fragment) {
        binding?.markingInstructions?.id?.let {
            childFragmentManager.beginTransaction().replace(it, markingFragment).commit()
        }
    }

    private fun showMarkingIntroForTutorialFragment() {
        var markingFragment = binding?.markingInstructions?.id?.let { frameResId: Int -> childFragmentManager.findFragmentById(frameResId) }
        if (markingFragment == null) {
            markingFragment = TutorialMarkingIntroduction()
            replaceFragment(markingFragment)
        }

        (markingFragment as? TutorialMarkingIntroduction)?.let {
            it.markingIntroductionFinished = { arInfoProvider?.onMarkingIntroFinished() }
            // The tutorial fragment serves as the IUserInteractionCallback, so arrowPlaced and
            // drawingPlaced forward to it.
            userInteractionCallback = it
        }
    }

    private fun arrowPlaced() {
        userInteractionCallback?.onArrowAdded()
    }

    private fun drawingPlaced() {
        userInteractionCallback?.onDrawingAdded()
    }

    /**
     * Expects a string resource id; a non-resource int would fail in setText.
     */
    private fun setScreenInfoText(screenInfoText: Int) {
        binding?.screenInfoText?.setText(screenInfoText)
    }

    private fun showScreenInfoText() {
        binding?.screenInfoText?.visibility = View.VISIBLE
    }

    private fun hideScreenInfoText() {
        binding?.screenInfoText?.visibility = View.GONE
    }

    private fun showMarkingFailedMessage() {
        // The context is null when the fragment is detached, and the dialog is then skipped.
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(getString(com.ixnevan.sdk.assistarsessionui.a.R.string.marking_failed_title))
                .setMessage(getString(com.ixnevan.sdk.assistarsessionui.a.R.string.marking_failed_message))
                .setPositiveButton(com.ixnevan.sdk.assistarsessionui.a.R.string.tv_ok, null)
                .create()
                .show()
        }
    }

    private fun showARCoreSessionCreationFailedDialog() {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(getString(com.ixnevan.sdk.assistarsessionui.a.R.string.arcore_device_not_compatible_message))
                .setPositiveButton(com.ixnevan.sdk.assistarsessionui.a.R.string.tv_ok) { _, _ -> leaveSessionCallback?.invoke() }
                .setCancelable(false)
                .create()
                .show()
        }
    }
}
