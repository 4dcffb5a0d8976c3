/*
 * Draws a touch marker as two white ring views stacked in this frame and animates them in and out.
 * The outer ring is half-transparent with a 1dp inset, and the inner ring is opaque with a 10dp
 * inset. animateFadeIn grows both rings from nothing, animateFadeOut grows them slightly while
 * fading them out, and cancelAnimation stops either. Each animation reports its end through the
 * inner ring's animator, which is timed to finish last.
 */
package com.ixnevan.pilotmarkinglib.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

internal class TouchIndicatorView : FrameLayout {

  private lateinit var outerCircle: View
  private lateinit var innerCircle: View

  companion object {
    private const val DEFAULT_SCALE = 1f
    private const val FADED_IN_ALPHA = 1f
    private const val FADED_OUT_ALPHA = 0f
    private const val FADE_IN_START_SCALE = 0f
    private const val DEFAULT_FADE_IN_START_DELAY: Long = 300
    private const val DEFAULT_FADE_IN_DURATION: Long = 500
    private const val DEFAULT_FADE_OUT_START_DELAY: Long = 50
    private const val DEFAULT_FADE_OUT_DURATION: Long = 500
    private const val OUTER_CIRCLE_FADE_OUT_END_SCALE = 1.3f
    private const val INNER_CIRCLE_FADE_OUT_END_SCALE = 1.1f
  }

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init()
  }

  private fun init() {
    // Fade-out scales the outer ring to 1.3x, past this frame's bounds, so children must not be
    // clipped.
    setClipChildren(false)
    initializeOuterCircle()
    initializeInnerCircle()
  }

  private fun initializeOuterCircle() {
    outerCircle = View(context)
    val shapeDrawable = ShapeDrawable(OvalRingShape())
    shapeDrawable.paint.apply {
      style = Paint.Style.FILL
      color = Color.WHITE
    }
    // Alpha is on the 0 to 255 scale, so 150 makes the outer ring about 59% opaque.
    shapeDrawable.alpha = 150
    ViewCompat.setBackground(outerCircle, shapeDrawable)
    addView(outerCircle, createLayoutParams(1))
  }

  private fun initializeInnerCircle() {
    innerCircle = View(context)
    val shapeDrawable = ShapeDrawable(OvalRingShape())
    shapeDrawable.paint.apply {
      style = Paint.Style.FILL
      color = Color.WHITE
    }
    ViewCompat.setBackground(innerCircle, shapeDrawable)
    addView(innerCircle, createLayoutParams(10))
  }

  /**
   * Converts the dp margin to pixels and puts it on all four sides. For example, 10dp at density 2
   * gives a 20px inset.
   */
  private fun createLayoutParams(margin: Int): LayoutParams {
    return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
      bottomMargin = (margin * resources.displayMetrics.density).toInt()
      rightMargin = bottomMargin
      topMargin = rightMargin
      leftMargin = topMargin
    }
  }

  /**
   * The end actions are not run if the animators are cancelled, so callers passing
   * animationEndAction get no callback after this.
   */
  fun cancelAnimation() {
    outerCircle.animate().cancel()
    innerCircle.animate().cancel()
    outerCircle.clearAnimation()
    innerCircle.clearAnimation()
  }

  fun animateFadeIn(
    startDelay: Long = DEFAULT_FADE_IN_START_DELAY,
    duration: Long = DEFAULT_FADE_IN_DURATION,
    animationEndAction: (() -> Unit)? = null
  ) {
    outerCircle.scaleX = FADE_IN_START_SCALE
    outerCircle.scaleY = FADE_IN_START_SCALE
    outerCircle.alpha = FADED_IN_ALPHA
    innerCircle.scaleX = FADE_IN_START_SCALE
    innerCircle.scaleY = FADE_IN_START_SCALE
    innerCircle.alpha = FADED_IN_ALPHA

    // The outer ring starts 100ms later and runs 100ms shorter, so both rings finish together.
    // With the defaults, the inner ring runs from 300 to 800ms and the outer ring from 400 to
    // 800ms. A duration below 100 would give the outer ring a negative duration.
    val delayOffset: Long = 100
    outerCircle.animate()
      .scaleX(DEFAULT_SCALE)
      .scaleY(DEFAULT_SCALE)
      .setDuration(duration - delayOffset)
      .setStartDelay(delayOffset + startDelay)
      .setInterpolator(LinearOutSlowInInterpolator())
      .start()
    innerCircle.animate()
      .scaleX(DEFAULT_SCALE)
      .scaleY((DEFAULT_SCALE))
      .setDuration(duration)
      .setStartDelay(startDelay)
      .setInterpolator(LinearOutSlowInInterpolator())
      .withEndAction { animationEndAction?.invoke() }
      .start()
  }

  fun animateFadeOut(
    startDelay: Long = DEFAULT_FADE_OUT_START_DELAY,
    duration: Long = DEFAULT_FADE_OUT_DURATION,
    animationEndAction: (() -> Unit)? = null
  ) {
    // Only scale is reset here. Alpha fades from whatever value the rings already have.
    outerCircle.scaleX = DEFAULT_SCALE
    outerCircle.scaleY = DEFAULT_SCALE
    innerCircle.scaleX = DEFAULT_SCALE
    innerCircle.scaleY = DEFAULT_SCALE
    outerCircle.animate()
      .alpha(FADED_OUT_ALPHA)
      .scaleX(OUTER_CIRCLE_FADE_OUT_END_SCALE)
      .scaleY(OUTER_CIRCLE_FADE_OUT_END_SCALE)
      .setDuration(duration)
      .setStartDelay(startDelay)
      .setInterpolator(LinearOutSlowInInterpolator())
      .start()
    innerCircle.animate()
      .alpha(FADED_OUT_ALPHA)
      .scaleX(INNER_CIRCLE_FADE_OUT_END_SCALE)
      .scaleY(INNER_CIRCLE_FADE_OUT_END_SCALE)
      .setDuration(duration)
      .setStartDelay(startDelay + 100)
      .setInterpolator(LinearOutSlowInInterpolator())
      .withEndAction { animationEndAction?.invoke() }
      .start()
  }
}
