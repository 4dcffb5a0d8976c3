/*
 * Draws a stored path and reveals it bit by bit by animating a dash effect along it. setDrawPath
 * stores the path and measures its length, and startAnimation uses that length as the animator's
 * end value, so setDrawPath must come first. Each animator frame swaps the paint's path effect and
 * invalidates, and onDraw strokes the path with whatever effect is current.
 */
package com.ixnevan.pilotmarkinglib.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

/**
 * This view class draws the path and animates the dashes to create the
 * path creation animation.
 */
internal class DrawIndicatorView : View {
    companion object {
        private const val DEFAULT_STROKE_COLOR = Color.WHITE
        private const val DEFAULT_STROKE_WIDTH = 10.0f
    }

    private lateinit var paint: Paint

    private var length = 0f

    private var animator: ValueAnimator? = null

    private var path: Path? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, strokeWidth: Float, strokeColor: Int) : super(context) {
        init(strokeWidth, strokeColor)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init(strokeWidth: Float = DEFAULT_STROKE_WIDTH, strokeColor: Int = DEFAULT_STROKE_COLOR) {
        paint = Paint().apply {
            color = strokeColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            // Intervals of 0 on and Float.MAX_VALUE off make a zero-length dash, so the path is
            // drawn invisible until an animation lengthens the dash.
            pathEffect = DashPathEffect(floatArrayOf(0f, Float.MAX_VALUE), 0f)
        }
    }

    fun setDrawPath(path: Path) {
        this.path = path

        val pathMeasure = PathMeasure(path, false)
        // Without forceClosed the measure gives the length of the first contour; before this call
        // length stays 0, so the animator runs from 0 to 0 and nothing appears.
        length = pathMeasure.length
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path?.let { canvas.drawPath(it, paint) }
    }

    /**
     * This function starts the dash animation along the [path].
     */
    fun startAnimation(startDelay: Long, duration: Long) {
        // Cancel ongoing animation first
        cancelAnimation()

        // Reset current path visibility
        paint.pathEffect = DashPathEffect(floatArrayOf(0f, Float.MAX_VALUE), 0f)
        invalidate()
        animator = ValueAnimator.ofFloat(0f, length).apply {
            addUpdateListener {
                val animatedValue = animatedValue as Float
                // The visible dash grows with the animated value: for a path of length 200, a
                // value of 100 strokes the first 100 pixels and the rest falls in the gap.
                paint.pathEffect = DashPathEffect(floatArrayOf(animatedValue, Float.MAX_VALUE), 0f)
                invalidate()
            }

            this.duration = duration
            this.startDelay = startDelay
            start()
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
    }
}
