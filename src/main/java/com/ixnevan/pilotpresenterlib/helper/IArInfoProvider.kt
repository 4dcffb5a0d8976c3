/*
 * Declares the LiveData streams an AR screen observes for status text, initialization, marking
 * failures, placement events and the kind of marking introduction to show. onMarkingIntroFinished
 * is how the screen reports back once that introduction ends.
 */
package com.ixnevan.pilotpresenterlib.helper

import androidx.lifecycle.LiveData
import com.ixnevan.libs.livedata.Event

interface IArInfoProvider {
    enum class MarkingInstructionsType {
        NONE,
        SINGLEPAGE,
        INTERACTIVE
    }

    val screenInfoText: LiveData<Int>
    val onARCoreSessionCreationFailed: LiveData<Event<Unit>>
    val showInitialization: LiveData<Boolean>
    val showMarkingFailedMessage: LiveData<Event<Unit>>
    val drawingPlaced: LiveData<Event<Unit>>
    val arrowPlaced: LiveData<Event<Unit>>
    val showMarkingIntroduction: LiveData<MarkingInstructionsType>

    fun onMarkingIntroFinished()
}
