package com.ixnevan.pilotpresenterlib.viewmodel

/**
 * Steps of the marking introduction tutorial, in the order they are shown.
 */
enum class IntroductionStep {
    ARROW,
    DRAW,
    RECORD
}
