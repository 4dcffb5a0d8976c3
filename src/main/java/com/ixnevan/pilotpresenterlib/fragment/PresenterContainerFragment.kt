/*
 * Hosts a presenter session screen that swaps one container between a camera-view child and a
 * screen-sharing child, and shows participant lists as an inline list, a side sheet or a bottom
 * sheet. Arguments written by newInstance are read in onCreate, and the camera child is added only
 * on first creation. Once the view exists, screen-sharing state from the view model drives the
 * swaps through updateFragment. An attach listener hands callbacks to each listed child type as it
 * attaches, and configuration changes move an open full list between side sheet and bottom sheet.
 */
package com.ixnevan.pilotpresenterlib.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.ixnevan.libs.logging.Logging
import com.ixnevan.pilotpresenterlib.databinding.TvFragmentPresenterContainerBinding
import com.ixnevan.pilotsessionlib.fragment.ParticipantListBottomSheetFragment
import com.ixnevan.pilotsessionlib.fragment.ParticipantListFragment
import com.ixnevan.pilotsessionlib.fragment.ParticipantListSideSheetFragment
import com.ixnevan.pilotsessionlib.fragment.ScreenSharingFragment
import com.ixnevan.pilotsessionlib.helper.IInterceptBack
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingTriggerViewModel
import com.ixnevan.pilotsessionlib.viewmodel.factory.PilotSessionViewModelFactoryManager
import com.ixnevan.sdk.assistarsessionui.a.R

/**
 * Fragment that contains the [PresenterCamViewContainerFragment] or [ScreenSharingFragment] and also the
 * participant lists.
 */
class PresenterContainerFragment : Fragment(), IInterceptBack {
    /**
     * Set in onCreateView and cleared in onDestroyView so the view hierarchy is not held after the
     * view is gone; uses go through safe calls, so they do nothing while no view exists.
     */
    private var binding: TvFragmentPresenterContainerBinding? = null

    /**
     * Stays 0 when no arguments are supplied; this value is passed to every child created here and
     * to the view model factory.
     */
    @VisibleForTesting
    private var sessionId = 0

    private var arSessionSupported = false
    private var voiceTranslationEnabled = false
    private var initialMicMuted = false
    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var screenSharingTriggerViewModel: IScreenSharingTriggerViewModel
    /**
     * The attach listener copies the current value into the camera child when it attaches, so a
     * value set afterwards does not reach an already attached child.
     */
    var onFileIndicatorClicked: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, which attaches the children restored from saved state
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is PresenterCamViewContainerFragment ->
                    fragment.onFileIndicatorClicked = onFileIndicatorClicked

                is ParticipantListFragment ->
                    fragment.setOpenParticipantListButtonCallback { openFullParticipantList() }
                is ParticipantListSideSheetFragment -> {
                    // Closing the side sheet removes it from its container through a transaction.
                    fragment.setCallback {
                        detachParticipantListSideSheetFragment()
                    }
                }
                is ParticipantListBottomSheetFragment -> {
                    // Closing the bottom sheet dismisses it by its tag.
                    fragment.setCallback {
                        detachParticipantListBottomSheetFragment()
                    }
                }
            }
        }
        super.onCreate(savedInstanceState)

        // With null arguments every field keeps its default: session 0 and all flags false.
        arguments?.let {
            sessionId = it.getInt(EXTRA_SESSION_ID, 0)
            arSessionSupported = it.getBoolean(EXTRA_AR_SESSION_SUPPORTED, false)
            voiceTranslationEnabled = it.getBoolean(EXTRA_VOICE_TRANSLATION_ENABLED, false)
            initialMicMuted = it.getBoolean(EXTRA_INITIAL_MIC_MUTED, false)
        }

        // On recreation the fragment manager restores the existing child, so adding one again
        // would stack a second child in the container.
        if (savedInstanceState == null) {
            updateFragment(sessionId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = TvFragmentPresenterContainerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the inline list only when its container is empty, so a restored list is kept.
        attachParticipantListFragment()

        screenSharingTriggerViewModel =
            PilotSessionViewModelFactoryManager.getFactory().getScreenSharingTriggerViewModel(
                this,
                sessionId,
            )
        // Must run after the view model is assigned above, since the observer reads it
        // immediately.
        registerOnScreenSharingUpdate()

        // The translation view is initialized only when the flag is set; otherwise it is left
        // untouched.
        if (voiceTranslationEnabled) {
            binding?.translationView?.init(this, sessionId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Returns false when the container is empty or its child does not intercept back, leaving the
     * press to the caller.
     */
    override fun onBackPressed(): Boolean {
        val fragment =
            childFragmentManager.findFragmentById(R.id.presenter_fragment_container)
        if (fragment is IInterceptBack) {
            return fragment.onBackPressed()
        }

        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Same rule as openFullParticipantList: a tablet resource flag or landscape orientation
        // selects the side sheet.
        val tabletOrientation =
            resources.getBoolean(R.bool.tv_isTablet) || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE


        // Only a list that is currently open is moved. For example, a phone rotated to landscape
        // with the bottom sheet showing has it dismissed and a side sheet added; with no sheet
        // open nothing happens.
        if (tabletOrientation) {
            childFragmentManager.findFragmentByTag(PARTICIPANT_LIST_BOTTOM_SHEET_FRAGMENT_ID)
                ?.let {
                    detachParticipantListBottomSheetFragment()
                    attachParticipantListSideSheetFragment()
                }
        } else {
            childFragmentManager.findFragmentById(R.id.participant_list_side_sheet_container)
                ?.let {
                    detachParticipantListSideSheetFragment()
                    attachParticipantListBottomSheetFragment()

                }
        }
    }

    private fun registerOnScreenSharingUpdate() {
        screenSharingTriggerViewModel.ScreenSharingActive().observe(viewLifecycleOwner) {
            Logging.Log(TAG, "ScreenSharing state changed to $it")
            updateFragment(sessionId, it)
        }
    }

    /**
     * Three cases: an empty container gets a new camera child; sharing turning on while the camera
     * child shows detaches it and adds a screen-sharing child; sharing turning off while that
     * child shows removes it and re-attaches the camera child. Any other combination, such as
     * sharing off with the camera child already shown, changes nothing.
     */
    private fun updateFragment(sessionId: Int, screenSharingActive: Boolean = false) {
        val fragmentForId =
            childFragmentManager.findFragmentById(R.id.presenter_fragment_container)

        if (fragmentForId == null) {
            val presenterCamFragment =
                PresenterCamViewContainerFragment.newInstance(
                    sessionId,
                    arSessionSupported,
                    initialMicMuted,
                )
            childFragmentManager.beginTransaction()
                .add(
                    R.id.presenter_fragment_container,
                    presenterCamFragment,
                    PRESENTER_CONTAINER_FRAGMENT_TAG,
                ).commit()
        } else if (screenSharingActive) {
            if (fragmentForId is PresenterCamViewContainerFragment) {
                val screenSharingFragment =
                    ScreenSharingFragment.newInstance(sessionId, true, true, false)
                // Detach rather than remove keeps the camera child registered under its tag with
                // its instance, so it can be re-attached later instead of rebuilt.
                childFragmentManager.beginTransaction().detach(fragmentForId)
                    .add(R.id.presenter_fragment_container, screenSharingFragment).commit()
            }
        } else if (fragmentForId is ScreenSharingFragment) {
            val attachedFragment =
                childFragmentManager.findFragmentByTag(PRESENTER_CONTAINER_FRAGMENT_TAG)
            // Expects the camera child detached earlier to still be registered under this tag; the
            // non-null assertion below throws if it is not.
            val presenterCamFragment = attachedFragment as? PresenterCamViewContainerFragment
            childFragmentManager.beginTransaction()
                .apply {
                    remove(fragmentForId)
                    attach(presenterCamFragment!!)
                }.commit()
        }
    }

    private fun attachParticipantListFragment() {
        // Replace runs only when the container is empty, so a list already there keeps its
        // instance.
        if (childFragmentManager.findFragmentById(R.id.participant_list_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.participant_list_container,
                    ParticipantListFragment.newInstance(sessionId)
                ).commit()
        }
    }

    @VisibleForTesting
    internal fun openFullParticipantList() {
        // A tablet in either orientation, or any device in landscape, gets the side sheet; a phone
        // in portrait gets the bottom sheet.
        val isTablet = resources.getBoolean(R.bool.tv_isTablet)
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isTablet || isLandscape) {
            attachParticipantListSideSheetFragment()
        } else {
            attachParticipantListBottomSheetFragment()
        }
    }

    private fun attachParticipantListBottomSheetFragment() {
        // The tag lookup keeps a second bottom sheet from being shown while one is already open.
        if (childFragmentManager.findFragmentByTag(PARTICIPANT_LIST_BOTTOM_SHEET_FRAGMENT_ID) == null) {
            ParticipantListBottomSheetFragment.newInstance(sessionId)
                .show(childFragmentManager, PARTICIPANT_LIST_BOTTOM_SHEET_FRAGMENT_ID)
        }
    }

    @VisibleForTesting
    internal fun detachParticipantListBottomSheetFragment() {
        // The cast relies on this tag being used only for the bottom sheet shown above.
        childFragmentManager.findFragmentByTag(PARTICIPANT_LIST_BOTTOM_SHEET_FRAGMENT_ID)?.let {
            (it as ParticipantListBottomSheetFragment).dismiss()
        }
    }

    private fun attachParticipantListSideSheetFragment() {
        // Skips adding when a side sheet already occupies the container.
        if (childFragmentManager.findFragmentById(R.id.participant_list_side_sheet_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.participant_list_side_sheet_container,
                    ParticipantListSideSheetFragment.newInstance(sessionId, false, ""),
                )
                .commit()
        }
    }

    @VisibleForTesting
    internal fun detachParticipantListSideSheetFragment() {
        val fragment =
            childFragmentManager.findFragmentById(R.id.participant_list_side_sheet_container)
        // A missing side sheet makes this a no-op, so it is harmless to call when nothing is open.
        if (fragment != null) {
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    /**
     * Forwarded only while the camera child is current; during screen sharing the call is ignored.
     */
    fun onFileBrowserClosed() {
        val fragment =
            childFragmentManager.findFragmentById(R.id.presenter_fragment_container)
        if (fragment is PresenterCamViewContainerFragment) {
            fragment.onFileBrowserClosed()
        }
    }

    companion object {
        private const val PARTICIPANT_LIST_BOTTOM_SHEET_FRAGMENT_ID =
            "participantListBottomSheetFragmentId"
        private const val EXTRA_SESSION_ID = "PresenterContainerFragment_sessionId"
        private const val EXTRA_AR_SESSION_SUPPORTED = "PresenterContainerFragment_arsession_supported"
        private const val EXTRA_VOICE_TRANSLATION_ENABLED =
            "PresenterContainerFragment_voice_translation_enabled"
        private const val EXTRA_INITIAL_MIC_MUTED = "PresenterContainerFragment_initialMicMuted"
        /**
         * Tag of the camera child, used to find it again after it has been detached.
         */
        private const val PRESENTER_CONTAINER_FRAGMENT_TAG = "PresenterContainerFragment"
        private const val TAG = "PresenterContainerF"

        fun newInstance(
            sessionId: Int,
            arSessionSupported: Boolean,
            voiceTranslationEnabled: Boolean,
            initialMicMuted: Boolean,
        ): PresenterContainerFragment {
            // The initial capacity of 4 matches the four entries written below.
            val bundle = Bundle(4).apply {
                putInt(EXTRA_SESSION_ID, sessionId)
                putBoolean(EXTRA_AR_SESSION_SUPPORTED, arSessionSupported)
                putBoolean(EXTRA_VOICE_TRANSLATION_ENABLED, voiceTranslationEnabled)
                putBoolean(EXTRA_INITIAL_MIC_MUTED, initialMicMuted)
            }

            return PresenterContainerFragment().apply {
                arguments = bundle
            }
        }
    }
}
