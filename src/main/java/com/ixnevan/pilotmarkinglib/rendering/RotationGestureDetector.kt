/*
 * Tracks two touch pointers and reports how far the line between them has turned since the second
 * finger went down. ACTION_DOWN stores the first pointer id. ACTION_POINTER_DOWN stores the second
 * id and copies both positions into initialLine. Each ACTION_MOVE with both ids set refreshes
 * movingLine, recomputes rotationAngle and calls the listener, which reads the angle back from the
 * detector. The angle is the total turn since that snapshot, not a step per move.
 */
package com.ixnevan.pilotmarkinglib.rendering

import android.view.MotionEvent
import kotlin.math.atan2

/**
 * Class to detect rotation gesture on screen.
 *
 * @param rotationListener listener to call on detection of gesture.
 */
internal class RotationGestureDetector(
    private val rotationListener: OnRotationGestureListener?
) {

    /**
     * Endpoints of a line segment, changed in place so no objects are created per event.
     */
    private data class Line(var fX: Float, var fY: Float, var sX: Float, var sY: Float)

    private val initialLine = Line(0.0f, 0.0f, 0.0f, 0.0f)
    private val movingLine = Line(0.0f, 0.0f, 0.0f, 0.0f)
    private var pointer1 = 0
    private var pointer2 = 0
    /**
     * Signed rotation in degrees within [-180, 180]. It is updated before the listener is called.
     */
    var rotationAngle = 0.0f

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointer1 = event.getPointerId(event.actionIndex)
            }
            MotionEvent.ACTION_UP -> {
                pointer1 = INVALID_POINTER
            }
            MotionEvent.ACTION_POINTER_UP -> {
                pointer2 = INVALID_POINTER
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                pointer2 = event.getPointerId(event.actionIndex)
                // findPointerIndex returns -1 for an id absent from this event, the same value as
                // INVALID_POINTER, so the snapshot is taken only when both pointers are present.
                val fIndex = event.findPointerIndex(pointer1)
                val sIndex = event.findPointerIndex(pointer2)
                if (fIndex != INVALID_POINTER && sIndex != INVALID_POINTER) {
                    initialLine.fX = event.getX(fIndex)
                    initialLine.fY = event.getY(fIndex)
                    initialLine.sX = event.getX(sIndex)
                    initialLine.sY = event.getY(sIndex)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                pointer1 = INVALID_POINTER
                pointer2 = INVALID_POINTER
            }
            MotionEvent.ACTION_MOVE -> {
                if (pointer1 != INVALID_POINTER && pointer2 != INVALID_POINTER) {
                    val fIndex = event.findPointerIndex(pointer1)
                    val sIndex = event.findPointerIndex(pointer2)
                    if (fIndex != INVALID_POINTER && sIndex != INVALID_POINTER) {
                        movingLine.fX = event.getX(fIndex)
                        movingLine.fY = event.getY(fIndex)
                        movingLine.sX = event.getX(sIndex)
                        movingLine.sY = event.getY(sIndex)
                    }
                    rotationAngle = angleBetweenLines()
                    rotationListener?.onRotation(this@RotationGestureDetector)
                }
            }
        }
        return true
    }

    /**
     * Subtracts the direction of movingLine from that of initialLine and converts the result to
     * degrees; each direction is atan2 of the line's y and x differences. The raw difference lies
     * in (-360, 360), and % 360 keeps its sign.
     */
    private fun angleBetweenLines(): Float {
        var angle =
            Math.toDegrees(
                (atan2(
                    (initialLine.fY - initialLine.sY).toDouble(),
                    (initialLine.fX - initialLine.sX)
                        .toDouble()
                )
                    .toFloat() - atan2(
                    (movingLine.fY - movingLine.sY).toDouble(),
                    (movingLine.fX - movingLine.sX).toDouble()
                ).toFloat()).toDouble()
            ).toFloat() % 360

        // Folding into [-180, 180] picks the shorter way round: a raw 270 becomes -90 and -200
        // becomes 160.
        if (angle < -180f) {
            angle += 360.0f
        }
        if (angle > 180f) {
            angle -= 360.0f
        }
        return angle
    }

    interface OnRotationGestureListener {
        fun onRotation(rotationDetector: RotationGestureDetector)
    }

    companion object {
        private const val INVALID_POINTER = -1
    }
}
