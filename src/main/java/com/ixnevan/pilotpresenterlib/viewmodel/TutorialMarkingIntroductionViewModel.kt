package com.ixnevan.pilotpresenterlib.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnevan.libs.livedata.Event

/**
 * ViewModel to keep the current state of the markings introduction tutorial.
 */
class TutorialMarkingIntroductionViewModel(private val introSteps: List<IntroductionStep>) :
    ViewModel() {

    private val _onIntroFinished = MutableLiveData<Event<Unit>>()
    val onIntroFinished: LiveData<Event<Unit>> = _onIntroFinished


    private val _currentStep = MutableLiveData(IntroductionStep.ARROW)
    val currentStep: LiveData<IntroductionStep> = _currentStep

    init {
        // Skip to the first active step
        if (introSteps.contains(IntroductionStep.ARROW).not()) {
            nextStep()
        }
    }

    /**
     * Triggers the step to proceed after an arrow is added
     */
    fun onArrowAdded() {
        if (_currentStep.value == IntroductionStep.ARROW) {
            nextStep()
        }
    }

    /**
     * Triggers the step to proceed after a drawing is added
     */
    fun onDrawingAdded() {
        if (_currentStep.value == IntroductionStep.DRAW) {
            nextStep()
        }
    }

    /**
     * Triggers the step to proceed after the view is clicked
     */
    fun onViewClicked() {
        if (_currentStep.value == IntroductionStep.RECORD) {
            nextStep()
        }
    }

    /**
     * Sets the current step to the next step which is part of [introSteps]
     *
     * If all steps were done, finish the intro and notify
     */
    private fun nextStep() {
        val currentStepPosition = _currentStep.value?.ordinal ?: 0
        if (currentStepPosition < IntroductionStep.DRAW.ordinal && introSteps.contains(IntroductionStep.DRAW)) {
            _currentStep.value = IntroductionStep.DRAW
        } else if (currentStepPosition < IntroductionStep.RECORD.ordinal && introSteps.contains(IntroductionStep.RECORD)) {
            _currentStep.value = IntroductionStep.RECORD
        } else {
            _onIntroFinished.value = Event(Unit)
        }
    }
}
