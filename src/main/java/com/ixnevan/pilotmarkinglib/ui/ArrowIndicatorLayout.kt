package com.ixnevan.pilotmarkinglib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixnevan.sdk.assistarsessionui.a.R

/**
 * View which provides a touch indicator to show where the remote user touches the screen, and
 * an arrow fading in to indicate where the drawing was done.
 */
internal class ArrowIndicatorLayout : FrameLayout {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    companion object {
        private const val ARROW_FADE_IN_DURATION = 100L

        private const val ARROW_FADE_IN_START_DELAY = 600L
    }

    private lateinit var arrow: ImageView

    private lateinit var touchIndicatorView: TouchIndicatorView

    private var touchIndicatorSize: Int = 0

    private fun init(context: Context, attrs: AttributeSet?) {
        clipChildren = false
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowIndicatorLayout)
            touchIndicatorSize = (typedArray.getDimension(R.styleable.ArrowIndicatorLayout_indicatorSize, 0f)).toInt()
            typedArray.recycle()
        }
        initializeArrow()
        initializeTouchIndicator()
    }

    private fun initializeArrow() {
        // Add the ImageView
        arrow = ImageView(context).apply {
            setImageResource(R.drawable.tv_arrow)
            alpha = 0f
        }
        // Set layout parameters so the ImageView fills the layout
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        // Apply margin to keep the arrow above the touch indicator
        params.bottomMargin = touchIndicatorSize / 2

        addView(arrow, params)
    }

    private fun initializeTouchIndicator() {
        touchIndicatorView = TouchIndicatorView(context)

        // Set the parameters so the TouchIndicatorView is aligned to the bottom of the ArrowIndicatorLayout
        val touchIndicatorParams = LayoutParams(
            touchIndicatorSize,
            touchIndicatorSize,
        ).apply {
            gravity = Gravity.BOTTOM
        }
        touchIndicatorView.layoutParams = touchIndicatorParams
        addView(touchIndicatorView)
    }

    /**
     * Animate both the [touchIndicatorView] and the [arrow]. The flow of the animation is:
     *
     * 1. [touchIndicatorView] fades in and then fades out, while the [arrow] starts fading in after a short delay.
     * 2. [animationEndAction] is called once the [touchIndicatorView] has finished fading out.
     */
    fun startAnimation(animationEndAction: (() -> Unit)? = null) {
        cancelAnimation()

        arrow.alpha = 0f
        touchIndicatorView.animateFadeIn {
            touchIndicatorView.animateFadeOut(animationEndAction = animationEndAction)
        }
        animateArrowFadeIn()
    }

    /**
     * Animates the [arrow] so it starts fading in shortly after the [touchIndicatorView]
     * has begun its animation.
     */
    private fun animateArrowFadeIn() {
        arrow.animate()
            .alpha(1f)
            .setStartDelay(ARROW_FADE_IN_START_DELAY)
            .setDuration(ARROW_FADE_IN_DURATION)
            .setInterpolator(LinearInterpolator())
            .start()
    }

    fun cancelAnimation() {
        touchIndicatorView.cancelAnimation()
        arrow.animation?.cancel()
        arrow.animate().cancel()
    }
}
