package com.ixnevan.pilotpresenterlib.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixnevan.pilotmarkinglib.helper.IUserInteractionCallback
import com.ixnevan.pilotmarkinglib.ui.DrawIndicatorLayout
import com.ixnevan.pilotpresenterlib.databinding.TvFragmentTutorialMarkingIntroductionBinding
import com.ixnevan.pilotpresenterlib.viewmodel.IntroductionStep
import com.ixnevan.pilotpresenterlib.viewmodel.TutorialMarkingIntroductionViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.factory.PilotPresenterViewModelFactoryManager

/**
 * Fragment that shows one instruction at a time for the current IntroductionStep, loops the arrow
 * or draw animation while that step is active, and passes arrow and drawing events to the view
 * model.
 */
class TutorialMarkingIntroduction : Fragment(), IUserInteractionCallback {
    private lateinit var viewModel: TutorialMarkingIntroductionViewModel
    /**
     * Nullable binding, and every access goes through ?., so calls made while no view exists do
     * nothing.
     */
    private var binding: TvFragmentTutorialMarkingIntroductionBinding? = null
    /**
     * Set by the host and invoked for each onIntroFinished event that carries non-null content.
     */
    var markingIntroductionFinished: (() -> Unit)? = null
    /**
     * Running flags that keep the self-restarting animation loops alive until cancelAnimation
     * clears them.
     */
    private var arrowAnimationRunning = false
    private var drawAnimationRunning = false

    /*
    Android lifecycle fragment methods
    */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TvFragmentTutorialMarkingIntroductionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is first assigned here, so startAnimation and the interaction callbacks
        // must not run before onViewCreated, or the lateinit access throws.
        viewModel =
            PilotPresenterViewModelFactoryManager.getFactory()
                .getTutorialMarkingIntroductionViewModel(this)
        // observe current step of tutorial and update views based on this
        viewModel.currentStep.observe(viewLifecycleOwner) {
            // Each handled step makes exactly one instruction view visible, and ARROW and DRAW
            // also start their animation loop; any other value leaves the views unchanged.
            when (it) {
                IntroductionStep.ARROW -> showArrowIntro()
                IntroductionStep.DRAW -> showDrawIntro()
                IntroductionStep.RECORD -> showRecordIntro()
                else -> Unit
            }
        }

        viewModel.onIntroFinished.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                markingIntroductionFinished?.invoke()
            }
        }

        // Only this click area forwards taps to the view model.
        binding?.instructionRecordClickArea?.setOnClickListener {
            viewModel.onViewClicked()
        }
    }

    private fun showArrowIntro() {
        binding?.instructionArrow?.visibility = View.VISIBLE
        binding?.instructionDraw?.visibility = View.INVISIBLE
        binding?.instructionRecord?.visibility = View.INVISIBLE

        startArrowAnimation()
    }

    private fun showDrawIntro() {
        binding?.instructionArrow?.visibility = View.INVISIBLE
        binding?.instructionDraw?.visibility = View.VISIBLE
        binding?.instructionRecord?.visibility = View.INVISIBLE

        startDrawAnimation()
    }

    private fun showRecordIntro() {
        binding?.instructionArrow?.visibility = View.INVISIBLE
        binding?.instructionDraw?.visibility = View.INVISIBLE
        binding?.instructionRecord?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        // start the animation once the draw indicator reports its size
        binding?.drawIndicator?.registerOnSizeChanged(object :
            DrawIndicatorLayout.IDrawIndicatorSizeChange {
                // Fires when the draw indicator's size changes and restarts the animation that
                // matches the current step.
                override fun onSizeChanged() {
                    startAnimation()
                }
            })
    }

    override fun onPause() {
        super.onPause()

        // Stops both loops so no animation keeps running while the fragment is paused.
        cancelAnimation()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // detach and re-attach the fragment to rebuild its view
        cancelAnimation()
        // Detach tears down the view and attach inflates a new one, so the observers are
        // registered again with the new view lifecycle owner and receive the current step again.
        parentFragmentManager.beginTransaction().detach(this).commit()
        parentFragmentManager.beginTransaction().attach(this).commit()
    }

    /*
    Animation methods
    */

    private fun startAnimation() {
        // For example, a step of DRAW starts the draw loop, while RECORD or null starts nothing.
        when (viewModel.currentStep.value) {
            IntroductionStep.ARROW -> startArrowAnimation()
            IntroductionStep.DRAW -> startDrawAnimation()
            else -> Unit
        }
    }

    private fun startArrowAnimation() {
        // The flag is set before starting, so the completion callback below starts another cycle;
        // this repeats until cancelAnimation clears the flag.
        arrowAnimationRunning = true
        binding?.arrowIndicator?.startAnimation {
            if (arrowAnimationRunning)
                startArrowAnimation()
        }
    }

    private fun startDrawAnimation() {
        drawAnimationRunning = true
        binding?.drawIndicator?.startAnimation {
            if (drawAnimationRunning)
                startDrawAnimation()
        }
    }

    private fun cancelAnimation() {
        // Flags are cleared before the indicators are cancelled, so a completion callback that
        // runs afterwards sees false and does not restart its loop.
        arrowAnimationRunning = false
        drawAnimationRunning = false
        binding?.arrowIndicator?.cancelAnimation()
        binding?.drawIndicator?.cancelAnimation()
    }

    /*
    IUserInteractionCallback interface methods
    */

    override fun onArrowAdded() {
        // Forwarded unchanged; the view model decides whether the step advances.
        viewModel.onArrowAdded()
    }

    override fun onDrawingAdded() {
        viewModel.onDrawingAdded()
    }
}
