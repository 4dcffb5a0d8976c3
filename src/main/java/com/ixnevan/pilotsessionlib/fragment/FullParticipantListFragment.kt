/*
 * Shows a session's participants in three places: a fixed presenter row, an experts list and a
 * viewers list. `newInstance` packs the session settings into arguments, and `onCreate` reads them
 * back. `onViewCreated` then attaches both adapters, gets the participant-list view model for the
 * session and registers the add and remove callbacks. Each added participant is kept in
 * `participantMap` by its index. Its role is observed, and every role value moves the participant
 * into the matching list or the presenter row. Side-sheet mode fills the parent, shows the dismiss
 * button and labels it for voice control.
 */
package com.ixnevan.pilotsessionlib.fragment

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ixnevan.libs.logging.Logging
import com.ixnevan.pilotsessionlib.adapter.FullParticipantListAdapter
import com.ixnevan.pilotsessionlib.databinding.TvFragmentFullParticipantListBinding
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IPilotParticipantListViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ParticipantRole
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ParticipantViewModelNative
import com.ixnevan.pilotsessionlib.viewmodel.factory.PilotSessionViewModelFactoryManager
import com.ixnevan.sdk.assistarsessionui.a.R
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallbackImpl

class FullParticipantListFragment : Fragment() {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`. Every access uses `?.`, so calls made
     * while no view exists do nothing.
     */
    private var binding: TvFragmentFullParticipantListBinding? = null

    private var sessionId: Int = 0
    private var isSideSheet: Boolean = false

    private var isVoiceActivatedGlassesDevice: Boolean = false
    private var participantListDismissCallback: (() -> Unit)? = null

    /**
     * Native signal callback. The Long index is narrowed to Int and passed to `addParticipant`,
     * which looks the participant up in the view model.
     */
    private val participantAddedCallback = object : UnsignedIntSignalCallbackImpl() {
        override fun OnCallback(index: Long) = addParticipant(index.toInt())
    }

    private val participantRemovedCallback = object : UnsignedIntSignalCallbackImpl() {
        override fun OnCallback(index: Long) = removeParticipant(index.toInt())
    }

    private val viewersAdapter: FullParticipantListAdapter by lazy { FullParticipantListAdapter(this) }
    private val expertsAdapter: FullParticipantListAdapter by lazy { FullParticipantListAdapter(this) }

    /**
     * Maps the view-model index to its participant. The remove signal carries only an index, so
     * `removeParticipant` uses this map to find the object to drop. A repeated index overwrites
     * the earlier entry.
     */
    private val participantMap: MutableMap<Int, ParticipantViewModelNative> = mutableMapOf()

    /**
     * Assigned in `onViewCreated` before the callbacks are registered, so `addParticipant` can
     * read it whenever the added signal fires.
     */
    private lateinit var participantListViewModel: IPilotParticipantListViewModel

    private var realWearVoiceCommandPrefix: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sessionId = it.getInt(EXTRA_SESSION_ID)
            isVoiceActivatedGlassesDevice = it.getBoolean(EXTRA_IS_VOICE_ACTIVATED)
            // Falls back to an empty prefix when the argument is absent, so the dismiss label then
            // starts with "|".
            realWearVoiceCommandPrefix = it.getString(EXTRA_VOICE_PREFIX, "")
            isSideSheet = it.getBoolean(IS_SIDE_SHEET)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            TvFragmentFullParticipantListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nested scrolling is turned off on both RecyclerViews, so they do not take part in nested
        // scrolling with an enclosing scrolling parent.
        binding?.fullParticipantListRecyclerviewExperts?.isNestedScrollingEnabled = false
        binding?.fullParticipantListRecyclerviewViewer?.isNestedScrollingEnabled = false

        // Side-sheet mode uses the fullscreen state: dismiss button shown, slide holder hidden.
        // The root is stretched to fill its parent, and its empty click listener consumes taps on
        // the sheet's background.
        if (isSideSheet) {
            toggleFullscreenView(true)
            binding?.fragmentFullParticipantList?.let {
                it.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                it.setOnClickListener {}
            }

            // Builds the dismiss label as prefix, "|" and the close text, for example prefix "P"
            // gives "P|" followed by the close string.
            binding?.fullParticipantListDismiss?.contentDescription =
                realWearVoiceCommandPrefix + "|" + resources.getString(R.string.tv_close)
            binding?.fullParticipantListDismissText?.visibility =
                if (isVoiceActivatedGlassesDevice) View.VISIBLE else View.GONE
        }

        binding?.fullParticipantListDismiss?.setOnClickListener { participantListDismissCallback?.invoke() }
        // The viewer section starts hidden and appears only once `updateViewerList` counts at
        // least one viewer.
        binding?.fullParticipantListViewersHeadline?.visibility = View.GONE
        binding?.fullParticipantListRecyclerviewViewer?.visibility = View.GONE
        binding?.fullParticipantListRecyclerviewExperts?.adapter = expertsAdapter
        binding?.fullParticipantListRecyclerviewViewer?.adapter = viewersAdapter

        // Fetched only after both adapters are attached, so a participant reported as soon as the
        // callbacks are registered already has a list to land in.
        participantListViewModel = PilotSessionViewModelFactoryManager.getFactory().getParticipantListViewModel(
            this,
            sessionId
        )
        with(participantListViewModel) {
            RegisterOnParticipantAdded(participantAddedCallback)
            RegisterOnParticipantRemoved(participantRemovedCallback)
        }
        initFocusableForNavigation()
    }

    /**
     * Drops the binding reference so the destroyed view is not kept. Any later callback then
     * updates adapters but touches no views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Stores the action run when the dismiss button is clicked. If it is never set, the click does
     * nothing.
     */
    fun setCallback(_participantListCallback: () -> Unit) {
        participantListDismissCallback = _participantListCallback
    }

    /**
     * Slide holder and dismiss button are always given opposite visibility. Called before the view
     * exists, it has no effect because the binding is still null.
     */
    fun toggleFullscreenView(isFullscreen: Boolean) {
        if (isFullscreen) {
            binding?.fullParticipantListSlideHolder?.visibility = View.GONE
            binding?.fullParticipantListDismiss?.visibility = View.VISIBLE
        } else {
            binding?.fullParticipantListSlideHolder?.visibility = View.VISIBLE
            binding?.fullParticipantListDismiss?.visibility = View.GONE
        }
    }

    /**
     * Requests focus for navigation only on the dismiss button and the scroll view. All other
     * parts, including the lists, are made non-focusable.
     */
    private fun initFocusableForNavigation() {
        binding?.apply {
            fullParticipantListDismiss.setFocusableForNavigation(true)
            fullParticipantListScrollView.setFocusableForNavigation(true)
            fullParticipantListSlideHolder.setFocusableForNavigation(false)
            fullParticipantListDismissText.setFocusableForNavigation(false)
            fullParticipantListHeadline.setFocusableForNavigation(false)
            fullParticipantListPresenterHeadline.setFocusableForNavigation(false)
            fullParticipantListPresenterViewItem.fullParticipantListItemView.setFocusableForNavigation(
                false
            )
            fullParticipantListExpertsHeadline.setFocusableForNavigation(false)
            fullParticipantListRecyclerviewExperts.setFocusableForNavigation(false)
            fullParticipantListViewersHeadline.setFocusableForNavigation(false)
            fullParticipantListRecyclerviewViewer.setFocusableForNavigation(false)
        }
    }

    // Focusable only if requested and the device is not a touch-only device without navigation keys
    private fun View.setFocusableForNavigation(focusable: Boolean) {
        // Key navigation counts as possible when the device has no touchscreen or has a navigation
        // control. A touch phone reporting NAVIGATION_NONAV gives false, so even a requested view
        // stays unfocusable.
        val isKeyNavigationPossible = context.resources.configuration.let {
            it.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH || it.navigation != Configuration.NAVIGATION_NONAV
        }
        this.isFocusable = focusable && isKeyNavigationPossible
    }

    /**
     * The presenter goes into a fixed item view, not an adapter. Its name is written after `init`,
     * so the device model plus the "you" indicator replaces any name `init` sets.
     */
    private fun updatePresenter(presenter: ParticipantViewModelNative) {
        binding?.fullParticipantListPresenterViewItem?.apply {
            fullParticipantListItemView.init(
                presenter,
                this@FullParticipantListFragment
            )
            fullParticipantListItemName.text = Build.MODEL + " (" +
                    resources.getString(R.string.full_participant_list_you_indicator) + ")"
        }
    }

    /**
     * Adds a participant and keeps its list in step with its role.
     */
    private fun addParticipant(index: Int) {
        val participant = participantListViewModel.GetParticipantViewModel(index)
        participantMap[index] = participant
        // Observed with the fragment itself as lifecycle owner. Each role value first removes the
        // participant from both adapters, so a change moves it instead of duplicating it. For
        // example, Viewer then Expert takes it out of viewers (count shown drops) and adds it to
        // experts. The viewer count is refreshed again after a Viewer is added.
        participant.GetRole().observe(this) { role ->
            expertsAdapter.removeParticipant(participant)
            viewersAdapter.removeParticipant(participant)
            updateViewerList()
            when (role) {
                ParticipantRole.Expert -> {
                    expertsAdapter.addParticipant(participant)
                }
                ParticipantRole.Viewer -> {
                    viewersAdapter.addParticipant(participant)
                    updateViewerList()
                }
                ParticipantRole.Presenter -> {
                    updatePresenter(participant)
                }
                else -> Logging.Log(
                    TAG,
                    "Participant Role could not be determined"
                )
            }
        }
    }

    /**
     * An unknown index is ignored. The map does not record which list holds the participant, so
     * removal is tried on both adapters and the viewer section is refreshed.
     */
    private fun removeParticipant(index: Int) {
        participantMap[index]?.let {
            participantMap.remove(index)
            expertsAdapter.removeParticipant(it)
            viewersAdapter.removeParticipant(it)
            updateViewerList()
        }
    }

    /**
     * Shows the viewer count in the headline and hides the whole section at zero. For example, 3
     * viewers formats the headline with 3 and shows it, while 0 hides both the headline and the
     * list.
     */
    private fun updateViewerList() {
        val count = viewersAdapter.itemCount
        val headline = getString(R.string.full_participant_list_sub_headline_viewers, count)
        binding?.fullParticipantListViewersHeadline?.text = headline

        if (viewersAdapter.itemCount == 0) {
            binding?.fullParticipantListViewersHeadline?.visibility = View.GONE
            binding?.fullParticipantListRecyclerviewViewer?.visibility = View.GONE
        } else {
            binding?.fullParticipantListViewersHeadline?.visibility = View.VISIBLE
            binding?.fullParticipantListRecyclerviewViewer?.visibility = View.VISIBLE
        }
    }

    companion object {

        private const val EXTRA_SESSION_ID = "FullParticipantListFragment_sessionId"
        private const val EXTRA_IS_VOICE_ACTIVATED = "FullParticipantListFragment_isVoiceActivated"
        private const val EXTRA_VOICE_PREFIX = "FullParticipantListFragment_VoicePrefix"
        private const val IS_SIDE_SHEET = "FullParticipantListFragment_IsSideSheet"
        private const val TAG = "FullParticipantListFragment"

        /**
         * Packs the four settings into the fragment arguments. The fragment restores them from
         * there on recreation, which a constructor parameter would not survive.
         */
        fun newInstance(
            sessionId: Int,
            isVoiceActivatedGlassesDevice: Boolean,
            voicePrefix: String,
            isSideSheet: Boolean,
        ) =
            FullParticipantListFragment().apply {
                arguments = Bundle(4).apply {
                    putInt(EXTRA_SESSION_ID, sessionId)
                    putBoolean(EXTRA_IS_VOICE_ACTIVATED, isVoiceActivatedGlassesDevice)
                    putString(EXTRA_VOICE_PREFIX, voicePrefix)
                    putBoolean(IS_SIDE_SHEET, isSideSheet)
                }
            }
    }
}
