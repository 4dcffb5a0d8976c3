/*
 * Declares an empty class; the annotation silences the empty-class-block check.
 */
package com.ixnevan.pilotpresenterlib.helper

@Suppress("detekt.EmptyClassBlock")
class ITextRecognitionImageProviderKt {
}
