/*
 * Draws an oval with the caller's paint, then an inner oval with its own paint, which by default
 * clears those pixels to leave a ring; setColor makes the inner oval a solid color instead.
 */
package com.ixnevan.pilotmarkinglib.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.shapes.OvalShape

/**
 * A circular ring shape with dynamic stroke width.
 */
internal class OvalRingShape : OvalShape() {
    private val paint = Paint()

    init {
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    var innerRadiusFactor: Float = 1f

    fun setColor(color: Int) {
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        paint.color = color
    }

    override fun draw(canvas: Canvas?, paint: Paint) {
        super.draw(canvas, paint)
        canvas?.drawOval(getInnerCircleRect(), this.paint)
    }

    private fun getInnerCircleRect(): RectF {
        val halfWidth = width / 2
        val halfHeight = height / 2
        // The factor sets ring thickness as a share of the half size: width 100 with factor 0.8
        // gives inner bounds 40 to 60, and factor 1 leaves an empty inner rect.
        val innerHalfWidth = halfWidth * innerRadiusFactor
        val innerHalfHeight = halfHeight * innerRadiusFactor

        return RectF(innerHalfWidth, innerHalfHeight, halfWidth * 2 - innerHalfWidth, halfHeight * 2 - innerHalfHeight)
    }
}
