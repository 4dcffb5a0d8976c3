/*
 * Compile-time defaults for session setup: features off, session id zero, mic unmuted, and a
 * zoomed-in backend value.
 */
package com.ixnevan.arsessioncommonlib

object ARSessionConstants {
    const val ZOOMED_IN_BACKEND_VALUE = 1
    const val VOICE_TRANSLATION_ENABLED = false
    const val DEFAULT_AR_SESSION_SUPPORTED = false
    const val DEFAULT_SESSION_ID = 0
    const val DEFAULT_MINIMIZED_MODE_ENABLED = false
    const val DEFAULT_INITIAL_MIC_MUTED = false
}
