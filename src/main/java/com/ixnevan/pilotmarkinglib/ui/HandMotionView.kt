/*
 * Shows an image that loops an elliptical hand motion while visible; show and hide pair the
 * visibility change with starting or clearing a HandMotionAnimation.
 */
package com.ixnevan.pilotmarkinglib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView

/**
 * Animated image view showing circular hand motion.
 */
internal class HandMotionView
@JvmOverloads
internal constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val ANIMATION_SPEED_MS = 2500L
    }

    private var animation: HandMotionAnimation? = null

    fun show() {
        visibility = VISIBLE
        startHandAnimation()
    }

    fun hide() {
        stopHandAnimation()
        visibility = INVISIBLE
    }

    private fun startHandAnimation() {
        // Clearing first keeps repeated show calls from stacking animations; each loop lasts 2.5
        // seconds and repeats forever after a one-second initial offset.
        stopHandAnimation()
        animation = HandMotionAnimation(this).apply {
            repeatCount = Animation.INFINITE
            duration = ANIMATION_SPEED_MS
            startOffset = 1_000L

            startAnimation(this)
        }
    }

    private fun stopHandAnimation() {
        animation?.let {
            clearAnimation()
            animation = null
        }
    }
}
