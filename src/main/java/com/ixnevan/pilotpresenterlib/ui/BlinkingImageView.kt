package com.ixnevan.pilotpresenterlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that blinks (fades out and in) while it is shown.
 */
class BlinkingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (isShown) {
            startAnimation(AlphaAnimation(1f, 0.2f).apply {
                duration = BLINK_DURATION_MS
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
        } else {
            clearAnimation()
        }
    }

    companion object {
        private const val BLINK_DURATION_MS = 500L
    }
}
