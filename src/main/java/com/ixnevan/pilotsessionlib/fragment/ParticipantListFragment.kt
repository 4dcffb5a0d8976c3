/*
 * Shows a horizontal strip of participant views for one session, limited both by the available
 * width and by MAX_PARTICIPANT_COUNT. The view model signals additions and removals by index. Each
 * signal inserts or removes a ParticipantView at that same position and then runs
 * updateParticipantList. updateParticipantList shows the first availableNumberOfParticipants
 * children and hides the rest. It then shows either a "+k" overflow text or a plain open button,
 * and both invoke the open-list callback. A layout listener recomputes the capacity whenever the
 * view's width changes, and the view model callbacks are disconnected when the view is destroyed.
 */
package com.ixnevan.pilotsessionlib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.ixnevan.pilotsessionlib.databinding.TvFragmentParticipantListBinding
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IPilotParticipantListViewModel
import com.ixnevan.pilotsessionlib.ui.elements.ParticipantView
import com.ixnevan.pilotsessionlib.viewmodel.factory.PilotSessionViewModelFactoryManager
import com.ixnevan.sdk.assistarsessionui.a.R
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallbackImpl

class ParticipantListFragment : Fragment() {
    /**
     * Starts at 0, so until the first width calculation every child is hidden. Any participants
     * present are then counted in the "+k" text.
     */
    private var availableNumberOfParticipants = 0
    private lateinit var participantListViewModel: IPilotParticipantListViewModel
    private var binding: TvFragmentParticipantListBinding? = null
    private var openParticipantListButtonCallback: (() -> Unit)? = null
    /**
     * Pixel sizes loaded from dimensions in onViewCreated; they feed both the capacity calculation
     * and each child's layout params.
     */
    private var participantItemSize: Int = 0
    private var participantItemMarginEnd: Int = 0
    private var participantListMargin: Int = 0
    private var sessionId: Int = 0
    /**
     * Last width seen by the layout listener, so the capacity is recomputed only when the width
     * actually changes.
     */
    private var currentWidth: Int = 0

    companion object {
        private const val EXTRA_SESSION_ID = "ParticipantListFragment_sessionId"
        private const val MAX_PARTICIPANT_COUNT = 5
        fun newInstance(sessionId: Int): ParticipantListFragment {
            val args = Bundle(1).apply {
                putInt(EXTRA_SESSION_ID, sessionId)
            }
            return ParticipantListFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TvFragmentParticipantListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sessionId = it.getInt(EXTRA_SESSION_ID, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before the callbacks are registered, because they read from it
        // as soon as they fire.
        participantListViewModel = PilotSessionViewModelFactoryManager.getFactory().getParticipantListViewModel(this, sessionId)
        participantListViewModel.RegisterOnParticipantAdded(participantAddedCallback)
        participantListViewModel.RegisterOnParticipantRemoved(participantRemovedCallback)

        participantItemSize = resources.getDimensionPixelSize(R.dimen.tv_participant_list_item_default_size)
        participantItemMarginEnd = resources.getDimensionPixelSize(R.dimen.tv_participant_list_item_margin)
        participantListMargin = resources.getDimensionPixelSize(R.dimen.tv_participant_list_margin)

        binding?.openParticipantListButton?.setOnClickListener {
            openParticipantListButtonCallback?.invoke()
        }

        binding?.openParticipantListTextView?.setOnClickListener {
            openParticipantListButtonCallback?.invoke()
        }

        // Layout change events fire on every layout pass; comparing widths keeps height-only or
        // repeated layouts from triggering a recount.
        view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (currentWidth != v.width) {
                updateAvailableNumberOfParticipants()
                currentWidth = v.width
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the view model from signalling add or remove after the view is gone. The binding
        // is cleared afterwards, so later binding accesses become no-ops.
        participantAddedCallback.Disconnect()
        participantRemovedCallback.Disconnect()
        binding = null
    }

    fun setOpenParticipantListButtonCallback(_openParticipantListButtonCallback: () -> Unit) {
        openParticipantListButtonCallback = _openParticipantListButtonCallback
    }

    private fun addParticipant(index: Int) {
        // The signalled index is used both for the view model lookup and as the child position, so
        // the strip's order matches the view model's order.
        val participantViewModel = participantListViewModel.GetParticipantViewModel(index)
        val participantView = ParticipantView(requireContext())
        participantView.init(participantViewModel, this)
        binding?.participantList?.addView(participantView, index)
        updateParticipantList()
    }

    private fun removeParticipant(index: Int) {
        binding?.participantList?.removeViewAt(index)
        updateParticipantList()
    }

    /**
     * The cast requires the children to sit in a LinearLayout. Every child gets the same square
     * size and end margin, whether it is visible or not.
     */
    private fun updateChildItemLayoutParams(childView: View) {
        val childLayoutParams = (childView.layoutParams as LinearLayout.LayoutParams).apply {
            marginEnd = participantItemMarginEnd
            width = participantItemSize
            height = participantItemSize
        }
        childView.layoutParams = childLayoutParams
    }

    private fun updateParticipantList() {
        val numberOfParticipants = participantListViewModel.GetNumberOfParticipants()
        // With 7 participants and room for 5, this is 2. The strip then shows 5 items plus a "+2"
        // text.
        val numberOfParticipantsExceedingTheLimit = numberOfParticipants - availableNumberOfParticipants
        binding?.participantList?.children?.forEachIndexed { index, childView ->
            if (index < availableNumberOfParticipants) {
                childView.visibility = View.VISIBLE
            } else {
                childView.visibility = View.GONE
            }
            updateChildItemLayoutParams(childView)
        }
        // Overflow case: the count text replaces the button and is sized like a participant item
        // so it lines up with the strip.
        if (numberOfParticipantsExceedingTheLimit > 0L) {
            binding?.openParticipantListButton?.visibility = View.GONE
            binding?.openParticipantListTextView?.visibility = View.VISIBLE
            binding?.openParticipantListTextView?.text = String.format("+%d", numberOfParticipantsExceedingTheLimit)
            binding?.openParticipantListTextView?.let { view ->
                val viewLayoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = participantItemSize
                    height = participantItemSize
                }
                view.layoutParams = viewLayoutParams
            }
        } else if (numberOfParticipants == 0L) {
            binding?.openParticipantListButton?.visibility = View.GONE
            binding?.openParticipantListTextView?.visibility = View.GONE
        } else {
            binding?.openParticipantListButton?.visibility = View.VISIBLE
            binding?.openParticipantListTextView?.visibility = View.GONE
            binding?.openParticipantListButton?.let { view ->
                val viewLayoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = participantItemSize
                    height = participantItemSize
                }
                view.layoutParams = viewLayoutParams
            }
        }
    }

    private fun updateAvailableNumberOfParticipants() {
        // Reloads the default item size before recomputing, so the calculation always starts from
        // the dimension resource.
        participantItemSize = resources.getDimensionPixelSize(R.dimen.tv_participant_list_item_default_size)
        // The list margin is taken off both sides; when there is no view yet, the width counts as
        // 0.
        val availableWidth = (view?.width ?: 0) - (participantListMargin * 2)
        // One item's width is reserved for the trailing button or text, and each further slot
        // costs an item plus its end margin. For example, 368 px available, 48 px items and 8 px
        // margins give (368 − 48) / 56 = 5.
        availableNumberOfParticipants = (availableWidth - participantItemSize) / (participantItemMarginEnd + participantItemSize)
        if (availableNumberOfParticipants > MAX_PARTICIPANT_COUNT) {
            availableNumberOfParticipants = MAX_PARTICIPANT_COUNT
        }
        updateParticipantList()
    }

    /**
     * Signal indices arrive as unsigned values in a Long and are narrowed to Int to use as child
     * positions.
     */
    private val participantAddedCallback = object : UnsignedIntSignalCallbackImpl() {
        override fun OnCallback(index: Long) {
            addParticipant(index.toInt())
        }
    }

    private val participantRemovedCallback = object : UnsignedIntSignalCallbackImpl() {
        override fun OnCallback(index: Long) {
            removeParticipant(index.toInt())
        }
    }
}
