/*
 * Shows a bottom sheet with three radio groups for picking a debug video stream's resolution
 * factor, bitrate and frame rate. Each group gets one button per label from
 * VideoStreamConfigViewModel, so a button's index in its group is also the index into the matching
 * value list. The ViewModel holds the chosen indices. onStart checks the buttons from those
 * indices, and Confirm writes the checked indices back, closes the sheet and passes a
 * VideoStreamDebugConfig built from them to the listener.
 */
package com.ixnevan.pilotpresenterlib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixnevan.pilotpresenterlib.databinding.TvFragmentVideoStreamDebugConfigBinding
import com.ixnevan.pilotpresenterlib.swig.viewmodel.VideoStreamDebugConfig
import com.ixnevan.pilotsessionlib.viewmodel.VideoStreamConfigViewModel

class VideoStreamConfigFragment : BottomSheetDialogFragment() {
    /**
     * Receives the config built on each Confirm press, after dismiss() has been requested.
     */
    interface ConfigurationChangeListener {
        fun onConfigurationChanged(config: VideoStreamDebugConfig)
    }

    /**
     * Set only through newInstance and not saved in arguments, so after re-creation both this and
     * the callback are null.
     */
    private var viewModelStoreOwner: ViewModelStoreOwner? = null
    private lateinit var viewModel: VideoStreamConfigViewModel
    private var configurationChangeCallback: ConfigurationChangeListener? = null
    private var binding: TvFragmentVideoStreamDebugConfigBinding? = null

    companion object {
        /**
         * Use this rather than the constructor so that the owner and the callback get set.
         */
        fun newInstance(
            viewModelStoreOwner: ViewModelStoreOwner,
            callback: ConfigurationChangeListener
        ): VideoStreamConfigFragment {
            val fragment = VideoStreamConfigFragment()
            fragment.viewModelStoreOwner = viewModelStoreOwner
            fragment.configurationChangeCallback = callback
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TvFragmentVideoStreamDebugConfigBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRadioButtons()
    }

    private fun initRadioButtons() {
        // A dialog the system re-creates has no owner handed in: its parent, which shows it, is the owner
        viewModel = ViewModelProvider(viewModelStoreOwner ?: requireParentFragment())[VideoStreamConfigViewModel::class.java]
        // The three label lists are iterated in order, so each button's child index matches its
        // label's index in the list.
        val resolutionFactorStrings= VideoStreamConfigViewModel.availableResolutionFactorStrings
        val bitrateStrings = VideoStreamConfigViewModel.availableBitrateStrings
        val fpsStrings = VideoStreamConfigViewModel.availableFpsStrings

        for (string in resolutionFactorStrings) {
            // RadioGroup gives a button added without an id a generated one, which check() and
            // checkedRadioButtonId below depend on.
            val btn = RadioButton(requireContext().applicationContext)
            btn.text = string
            binding?.configResolutionFactorRadioButtonGroup?.addView(btn)
        }

        for (string in bitrateStrings) {
            val btn = RadioButton(requireContext().applicationContext)
            btn.text = string
            binding?.configBitrateRadioButtonGroup?.addView(btn)
        }

        for (string in fpsStrings) {
            val btn = RadioButton(requireContext().applicationContext)
            btn.text = string
            binding?.configFpsRadioButtonGroup?.addView(btn)
        }
    }

    override fun onStart() {
        super.onStart()
        val parent = view?.parent
        if (parent != null) {
            // The fragment's view sits inside the sheet container that carries the behavior.
            // skipCollapsed makes a downward drag hide the sheet rather than leave it half-open.
            BottomSheetBehavior.from(parent as View).also {
                it.skipCollapsed = true
                it.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Runs on each start, so the checks reflect the ViewModel rather than taps that were never
        // confirmed.
        updateRadioButtons()
        binding?.run {
            configConfirmButton?.setOnClickListener {
                // Indices must reach the ViewModel before reportNewConfiguration, which reads them
                // back from it. For example, with the third bitrate button checked, bitratePos
                // becomes 2 and availableBitrateValues[2] is reported.
                binding?.configResolutionFactorRadioButtonGroup?.let {
                    viewModel.resolutionFactorPos = it.indexOfSelectedChild()
                }
                binding?.configBitrateRadioButtonGroup?.let {
                    viewModel.bitratePos = it.indexOfSelectedChild()
                }
                binding?.configFpsRadioButtonGroup?.let {
                    viewModel.fpsPos = it.indexOfSelectedChild()
                }
                dismiss()
                reportNewConfiguration()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        binding?.run {
            // Cleared here because onStart sets it again on the next start.
            configConfirmButton?.setOnClickListener(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment keeps no reference to them between onDestroyView and a
        // new onCreateView.
        binding = null
    }

    private fun updateRadioButtons() {
        binding?.run {
            configResolutionFactorRadioButtonGroup?.checkChildWithIndex(viewModel.resolutionFactorPos)
            configBitrateRadioButtonGroup?.checkChildWithIndex(viewModel.bitratePos)
            configFpsRadioButtonGroup?.checkChildWithIndex(viewModel.fpsPos)
        }
    }

    private fun reportNewConfiguration() {
        // No report goes out when the callback is null.
        val videoStreamDebugConfig = VideoStreamDebugConfig()
        videoStreamDebugConfig.resolutionFactor = VideoStreamConfigViewModel.availableResolutionFactorValues[viewModel.resolutionFactorPos]
        videoStreamDebugConfig.bitrate = VideoStreamConfigViewModel.availableBitrateValues[viewModel.bitratePos]
        videoStreamDebugConfig.fps = VideoStreamConfigViewModel.availableFpsValues[viewModel.fpsPos]
        configurationChangeCallback?.onConfigurationChanged(videoStreamDebugConfig)
    }

    /**
     * Maps the checked button's id back to its child position.
     */
    private fun RadioGroup.indexOfSelectedChild(): Int = indexOfChild(findViewById(checkedRadioButtonId))

    private fun RadioGroup.checkChildWithIndex(index: Int) = check(getChildAt(index).id)
}
