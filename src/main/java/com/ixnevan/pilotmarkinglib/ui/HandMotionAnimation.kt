/*
 * Moves a view around an ellipse by setting its translation on each animation frame rather than
 * through the Transformation.
 */
package com.ixnevan.pilotmarkinglib.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import kotlin.math.cos
import kotlin.math.sin

/**
 * Animation for the hand motion.
 */
internal class HandMotionAnimation(private val handImageView: View) : Animation() {
    companion object {
        private const val TWO_PI = (Math.PI * 2.0).toFloat()
        private const val HALF_PI = (Math.PI / 2.0).toFloat()
    }

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        val viewRadius = handImageView.resources.displayMetrics.density * 25
        // Starting at π/2 puts the view at the bottom of the ellipse: with density 2 the radius is
        // 50px, so x sweeps ±100 and y sweeps ±50.
        val angle = interpolatedTime * TWO_PI + HALF_PI
        handImageView.translationX = 2 * viewRadius * cos(angle)
        handImageView.translationY = viewRadius * sin(angle)
        handImageView.invalidate()
    }
}
