/*
 * Shows a session's full participant list inside a bottom sheet dialog, hosting a
 * FullParticipantListFragment as its only child. The sheet first opens to half the screen height.
 * Dragging it to the top of the screen switches the child into fullscreen mode, and moving it away
 * switches it back. When the child fires its own callback, that event is passed to whatever the
 * owner registered through setCallback.
 */
package com.ixnevan.pilotsessionlib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixnevan.pilotsessionlib.databinding.TvFragmentParticipantListBottomSheetContainerBinding
import com.ixnevan.sdk.assistarsessionui.a.R
import kotlin.math.roundToInt

class ParticipantListBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Read from the arguments in onCreate and passed on to the child list. It stays 0 when no
     * arguments were given.
     */
    private var sessionId: Int = 0
    private var bottomSheetDismissCallback: (() -> Unit)? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Remembers whether the child was last put into fullscreen, so leaving the top of the screen
     * sends toggleFullscreenView(false) once instead of on every slide event.
     */
    private var isViewSetToFullscreen: Boolean = false

    companion object {
        private const val BOTTOM_SHEET_HALF_EXPANDED_RATIO = 0.5f
        private const val EXTRA_SESSION_ID = "ParticipantListFragment_sessionId"
        /**
         * The id goes into the arguments rather than a field, because Fragment arguments are
         * restored when the framework recreates the fragment.
         */
        fun newInstance(sessionId: Int): ParticipantListBottomSheetFragment {
            val args = Bundle(1).apply {
                putInt(EXTRA_SESSION_ID, sessionId)
            }
            return ParticipantListBottomSheetFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This listener is registered once, before super.onCreate attaches a child restored from
        // saved state and before attachParticipantFragment commits, so either child gets its
        // callback wired as it attaches.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is FullParticipantListFragment) {
                fragment.setCallback {
                    bottomSheetDismissCallback?.invoke()
                }
            }
        }
        super.onCreate(savedInstanceState)
        arguments?.let {
            sessionId = it.getInt(EXTRA_SESSION_ID, 0)
        }
        // The dialog is built after onCreate, so the sheet style has to be set here to take
        // effect.
        setStyle(
            STYLE_NORMAL,
            R.style.ParticipantListBottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TvFragmentParticipantListBottomSheetContainerBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the inflated view the sheet's content before the behavior is read and configured.
        dialog?.setContentView(view)
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        // The peek height is half the display height; a 2000 px tall display gives a 1000 px peek.
        bottomSheetBehavior.peekHeight = (resources.displayMetrics.heightPixels * BOTTOM_SHEET_HALF_EXPANDED_RATIO).roundToInt()
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)

        attachParticipantFragment()
    }

    private fun attachParticipantFragment() {
        // Adds the child only when the container is empty, so a child the manager already holds is
        // not added a second time.
        if (childFragmentManager.findFragmentById(R.id.fragment_participant_list_bottom_sheet_container) == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_participant_list_bottom_sheet_container,
                    FullParticipantListFragment.newInstance(sessionId, false, "", false)
                )
                .commit()
        }
    }

    /**
     * Called by the child's callback through the attach listener; with nothing set, the child's
     * event is ignored.
     */
    fun setCallback(_bottomSheetCallback: () -> Unit) {
        bottomSheetDismissCallback = _bottomSheetCallback
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) { /* Unused */ }

        // getLocationOnScreen fills pos with x, y; a y of 0 means the sheet's top edge has reached
        // the top of the screen.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val pos = intArrayOf(0, 0)
            bottomSheet.getLocationOnScreen(pos)
            // The sheet reached the top of the screen
            if (pos[1] == 0) {
                val fullParticipantListFragment = childFragmentManager.findFragmentById(R.id.fragment_participant_list_bottom_sheet_container)
                if (fullParticipantListFragment is FullParticipantListFragment) {
                    fullParticipantListFragment.toggleFullscreenView(true)
                    isViewSetToFullscreen = true
                }
            } else if (isViewSetToFullscreen) {
                val fullParticipantListFragment = childFragmentManager.findFragmentById(R.id.fragment_participant_list_bottom_sheet_container)
                if (fullParticipantListFragment is FullParticipantListFragment) {
                    fullParticipantListFragment.toggleFullscreenView(false)
                    isViewSetToFullscreen = false
                }
            }
        }
    }
}
