/*
 * Shows a one-time introduction to live marking with looping indicator animations and a confirm
 * button that dismisses it. The top guideline follows the system bar inset, so content stays below
 * the status bar. The animation starts only after the draw indicator reports its size. The click
 * listener is attached on resume and removed on pause. The animationRunning flag lets pause and
 * configuration changes break the animation loop.
 */
package com.ixnevan.pilotpresenterlib.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.ixnevan.pilotmarkinglib.ui.DrawIndicatorLayout
import com.ixnevan.pilotpresenterlib.databinding.TvFragmentLiveMarkingIntroductionBinding

class LiveMarkingIntroduction : Fragment() {
    private var binding: TvFragmentLiveMarkingIntroductionBinding? = null
    private var animationRunning = false
    /**
     * Invoked after the fragment detaches itself on confirm.
     */
    var confirmIntroCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = TvFragmentLiveMarkingIntroductionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerWindowInsetChanges()
        // Requests an inset pass so the listener runs for the newly created view and not only on
        // later inset changes.
        binding?.topGuideline?.let { ViewCompat.requestApplyInsets(it) }
    }

    private fun registerWindowInsetChanges() {
        val topGuideline = binding?.topGuideline ?: return
        ViewCompat.setOnApplyWindowInsetsListener(topGuideline) { _, insets ->
            topGuideline.setGuidelineBegin(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
    }

    override fun onResume() {
        super.onResume()

        // The animation needs the indicator's final size, so it starts from the size callback
        // rather than straight away.
        binding?.drawIndicator?.registerOnSizeChanged(
            object : DrawIndicatorLayout.IDrawIndicatorSizeChange {
                override fun onSizeChanged() {
                    startAnimation()
                }
            }
        )

        binding?.confirmButton?.setOnClickListener {
            close()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag stops startAnimation from restarting when the current run finishes.
        animationRunning = false
        binding?.arrowIndicator?.cancelAnimation()
        binding?.drawIndicator?.cancelAnimation()
        binding?.confirmButton?.setOnClickListener(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        animationRunning = false
        binding?.arrowIndicator?.cancelAnimation()

        binding?.arrowIndicator?.cancelAnimation()

        // Detach and re-attach to recreate the fragment's view
        parentFragmentManager.beginTransaction().detach(this).commit()
        parentFragmentManager.beginTransaction().attach(this).commit()
    }

    fun close() {
        // close fragment
        parentFragmentManager.beginTransaction().detach(this).commit()

        confirmIntroCallback?.invoke()
    }

    private fun startAnimation() {
        animationRunning = true
        binding?.arrowIndicator?.startAnimation()
        // Each finished run of the draw indicator starts the next run, for as long as
        // animationRunning stays true.
        binding?.drawIndicator?.startAnimation {
            if(animationRunning) {
                startAnimation()
            }
        }
    }
}
