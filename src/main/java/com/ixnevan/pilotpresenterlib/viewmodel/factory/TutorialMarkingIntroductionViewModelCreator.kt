/*
 * Serves as a no-argument () -> ViewModel creator that wraps the introduction step list given at
 * construction in a new TutorialMarkingIntroductionViewModel on each call.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.factory

import androidx.lifecycle.ViewModel

import com.ixnevan.pilotpresenterlib.viewmodel.IntroductionStep
import com.ixnevan.pilotpresenterlib.viewmodel.TutorialMarkingIntroductionViewModel

internal class TutorialMarkingIntroductionViewModelCreator(private val tutorialMarkingIntroSteps: List<IntroductionStep>) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return TutorialMarkingIntroductionViewModel(tutorialMarkingIntroSteps)
    }
}
