/*
 * Wraps the fragment's failure callback as a function value that passes each exception straight
 * through.
 */
package com.ixnevan.pilotpresenterlib.fragment

internal class TextRecognitionFailureHandler(private val fragment: PresenterCamViewContainerFragment) :
    (Exception) -> Unit {
    override fun invoke(e: Exception) {
        fragment.onTextRecognitionFailure(e)
    }
}
