/*
 * Hosts a full participant list as a child fragment inside a side sheet, and sends every way of
 * dismissing it to one callback that the owner supplies. newInstance packs the session id, voice
 * flag and voice prefix into arguments. onCreate reads them back, and onViewCreated passes them to
 * the child with a fixed true flag. A tap on the outside area and the child's own callback both
 * invoke the same dismiss callback. That callback does nothing until setCallback has been called.
 */
package com.ixnevan.pilotsessionlib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixnevan.pilotsessionlib.databinding.TvFragmentParticipantListSideSheetBinding
import com.ixnevan.sdk.assistarsessionui.a.R

class ParticipantListSideSheetFragment : Fragment() {
    private var binding: TvFragmentParticipantListSideSheetBinding? = null
    private var sessionId: Int = 0
    private var sideSheetDismissCallback: (() -> Unit)? = null
    private var isVoiceActivatedGlassesDevice: Boolean = false
    private var realWearVoiceCommandPrefix: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered once, before super.onCreate, which attaches the child restored from saved state
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is FullParticipantListFragment) {
                // The lambda reads sideSheetDismissCallback when it runs, not when it is
                // registered, so a callback set after the child attaches is still reached.
                fragment.setCallback {
                    sideSheetDismissCallback?.invoke()
                }
            }
        }
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no arguments, the defaults hold: sessionId 0, the voice flag false and an empty
            // prefix.
            sessionId = it.getInt(EXTRA_SESSION_ID, 0)
            isVoiceActivatedGlassesDevice = it.getBoolean(EXTRA_IS_VOICE_ACTIVATED)
            realWearVoiceCommandPrefix = it.getString(EXTRA_VOICE_PREFIX, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TvFragmentParticipantListSideSheetBinding.inflate(inflater, container, false)
        // binding is non-null only from here until onDestroyView, so the later safe calls skip
        // their work once the view is gone.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.touchOutside?.setOnClickListener {
            sideSheetDismissCallback?.invoke()
        }

        // The area outside the side sheet does not take focus.
        binding?.touchOutside?.isFocusable = false

        attachParticipantFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // destroyed hierarchy.
        binding = null
    }

    /**
     * The callback is not stored in arguments, so after the fragment is recreated it stays null
     * until the owner calls this again.
     */
    fun setCallback(_sideSheetCallback: () -> Unit) {
        sideSheetDismissCallback = _sideSheetCallback
    }

    private fun attachParticipantFragment() {
        // A child may already sit in side_sheet, for example one restored from saved state.
        // Skipping the add then keeps a recreated view from stacking a second list.
        if (childFragmentManager.findFragmentById(R.id.side_sheet) == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.side_sheet,
                    FullParticipantListFragment.newInstance(
                        sessionId,
                        isVoiceActivatedGlassesDevice,
                        realWearVoiceCommandPrefix,
                        true
                    )
                )
                .commit()
        }
    }

    companion object {
        private const val EXTRA_SESSION_ID = "ParticipantListSideSheetFragment_sessionId"
        private const val EXTRA_IS_VOICE_ACTIVATED =
            "ParticipantListSideSheetFragment_isVoiceActivated"
        private const val EXTRA_VOICE_PREFIX = "ParticipantListSideSheetFragment_VoicePrefix"

        fun newInstance(
            sessionId: Int,
            isVoiceActivatedGlassesDevice: Boolean,
            voicePrefix: String
        ): ParticipantListSideSheetFragment {
            val bundle = Bundle(3).apply {
                putInt(EXTRA_SESSION_ID, sessionId)
                putBoolean(EXTRA_IS_VOICE_ACTIVATED, isVoiceActivatedGlassesDevice)
                putString(EXTRA_VOICE_PREFIX, voicePrefix)
            }

            return ParticipantListSideSheetFragment().apply {
                arguments = bundle
            }
        }
    }
}
