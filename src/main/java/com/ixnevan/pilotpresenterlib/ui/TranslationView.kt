package com.ixnevan.pilotpresenterlib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ixnevan.pilotpresenterlib.databinding.TvTranslationViewBinding
import com.ixnevan.pilotpresenterlib.viewmodel.factory.PilotPresenterViewModelFactoryManager

/**
 * Voice translation control: hold the button to record speech for translation.
 */
class TranslationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TvTranslationViewBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("ClickableViewAccessibility")
    fun init(fragment: Fragment, sessionId: Int) {
        val viewModel = PilotPresenterViewModelFactoryManager.getFactory()
            .getTranslationViewModel(fragment, sessionId, context)

        viewModel.shouldShowTranslationView.observe(fragment.viewLifecycleOwner) {
            visibility = if (it) VISIBLE else GONE
        }
        viewModel.recordingState.observe(fragment.viewLifecycleOwner) { recording ->
            binding.recordingStarted.visibility = if (recording) VISIBLE else GONE
        }
        binding.translationButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> viewModel.startRecording()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> viewModel.stopRecording()
            }
            true
        }
    }
}
