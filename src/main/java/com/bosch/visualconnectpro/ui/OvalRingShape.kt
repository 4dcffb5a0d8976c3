/*
 * Draws an oval with the caller's paint and then a second, concentric oval over it using the
 * shape's own paint. That paint starts in CLEAR mode, so the inner oval erases pixels and leaves a
 * ring. After setColor it switches to SRC and fills the inner oval with a solid color instead.
 * innerRadiusFactor sets how large the inner oval is relative to the shape bounds.
 */
package com.bosch.visualconnectpro.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.shapes.OvalShape

/**
 * This class creates a hollow ring with a configurable color depending on the size of the inner
 * diameter.
 * */
class OvalRingShape : OvalShape() {

    private val paint = Paint()

    init{
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * With this you can set the shape color.
     *
     * @param color Shape color.
     * */
    fun setColor(color: Int){
        // Once this is called, the inner oval is painted rather than cleared, and nothing switches
        // the mode back to CLEAR.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        paint.color = color
    }

    /**
     * Factor of inner and outer shape. Factor value outside [0,1] has no valuable effect.
     * Therefore, factor values are also not validated.
     * If factor is 1.0 inner shape will not have impact.
     * If factor is 0.0 inner shape will have full impact. Resulting in a new shape dependent on
     * the outer shape.
     * */
    var innerRadiusFactor = 1f

    override fun draw(canvas: Canvas?, paint: Paint?) {
        super.draw(canvas, paint)
        canvas?.drawOval(getInnerCircleRect(), this.paint)
    }

    /**
     * Calculates the new inner circle position, size and return it as RecF.
     * */
    private fun getInnerCircleRect(): RectF{
        val centerX = width / 2f
        val centerY = height / 2f
        // Example: width 100, height 60 and factor 0.5 give offsets 25 and 15 and an inner rect of
        // (25,15,75,45). Factor 1 collapses it to a zero-size rect at the centre, and factor 0
        // covers the full bounds.
        val offsetX = innerRadiusFactor * centerX
        val offsetY = innerRadiusFactor * centerY
        return RectF(offsetX, offsetY, width - offsetX, height - offsetY)
    }
}
