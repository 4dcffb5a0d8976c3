package com.ixnevan.pilotmarkinglib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.ixnevan.sdk.assistarsessionui.a.R

/**
 * View which shows how a drawing is made: a touch indicator appears, moves along a curve while
 * the curve is drawn behind it, and fades out.
 */
internal class DrawIndicatorLayout : FrameLayout {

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
        private const val DRAW_DURATION = 1000L

        // The touch indicator's default fade-in: its start delay plus its duration.
        private const val TOUCH_FADE_IN_TIME = 800L
    }

    /**
     * Told when the layout has its size, and so the path to animate along.
     */
    interface IDrawIndicatorSizeChange {
        fun onSizeChanged()
    }

    private lateinit var drawIndicatorView: DrawIndicatorView

    private lateinit var touchIndicatorView: TouchIndicatorView

    private var touchIndicatorSize: Int = 0

    private val path = Path()

    private var moveAnimator: ValueAnimator? = null

    private var sizeChangeListener: IDrawIndicatorSizeChange? = null

    private fun init(context: Context, attrs: AttributeSet?) {
        clipChildren = false
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawIndicatorLayout)
            touchIndicatorSize = (typedArray.getDimension(R.styleable.DrawIndicatorLayout_indicatorSize, 0f)).toInt()
            typedArray.recycle()
        }
        drawIndicatorView = DrawIndicatorView(context)
        addView(drawIndicatorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        touchIndicatorView = TouchIndicatorView(context)
        addView(touchIndicatorView, LayoutParams(touchIndicatorSize, touchIndicatorSize))
    }

    /**
     * The listener is told at once if the layout already has its size.
     */
    fun registerOnSizeChanged(listener: IDrawIndicatorSizeChange) {
        sizeChangeListener = listener
        if (width > 0 && height > 0) {
            listener.onSizeChanged()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // An S-shaped stroke from the lower left to the upper right, kept inside the bounds.
        val inset = touchIndicatorSize / 2f
        path.reset()
        path.moveTo(inset, h * 0.75f)
        path.cubicTo(w * 0.5f, h * 1.1f, w * 0.5f, -h * 0.1f, w - inset, h * 0.25f)
        drawIndicatorView.setDrawPath(path)
        moveTouchIndicatorTo(0f)
        sizeChangeListener?.onSizeChanged()
    }

    /**
     * Runs the animation once; [animationEndAction] is called when the touch indicator has faded out.
     */
    fun startAnimation(animationEndAction: (() -> Unit)? = null) {
        cancelAnimation()

        moveTouchIndicatorTo(0f)
        touchIndicatorView.animateFadeIn()
        // The path is hidden at once and drawn, with the touch indicator moving along, once that has faded in.
        drawIndicatorView.startAnimation(TOUCH_FADE_IN_TIME, DRAW_DURATION)
        moveAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = TOUCH_FADE_IN_TIME
            duration = DRAW_DURATION
            interpolator = LinearInterpolator()
            addUpdateListener { moveTouchIndicatorTo(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    touchIndicatorView.animateFadeOut(animationEndAction = animationEndAction)
                }
            })
            start()
        }
    }

    fun cancelAnimation() {
        moveAnimator?.removeAllListeners()
        moveAnimator?.cancel()
        touchIndicatorView.cancelAnimation()
        drawIndicatorView.cancelAnimation()
    }

    // Centres the touch indicator on the point at [fraction] of the path's length.
    private fun moveTouchIndicatorTo(fraction: Float) {
        val pathMeasure = PathMeasure(path, false)
        val position = FloatArray(2)
        pathMeasure.getPosTan(pathMeasure.length * fraction, position, null)
        touchIndicatorView.translationX = position[0] - touchIndicatorSize / 2f
        touchIndicatorView.translationY = position[1] - touchIndicatorSize / 2f
    }
}
