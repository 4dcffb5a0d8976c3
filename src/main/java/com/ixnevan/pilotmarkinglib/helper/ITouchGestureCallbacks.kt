/*
 * Receives touch gestures as callbacks: down, up, scroll with its start point, pinch scale,
 * rotation angle and single click.
 */
package com.ixnevan.pilotmarkinglib.helper

interface ITouchGestureCallbacks
{
    fun handleOnDown(screenX: Float, screenY: Float)
    fun handleOnUp(screenX: Float, screenY: Float)
    fun handleOnScroll(screenStartX: Float, screenStartY: Float, screenX: Float, screenY: Float)
    fun handleOnScale(pinchScaleFactor: Float)
    fun handleOnRotation(angle: Float)
    fun handleSingleClick(screenX: Float, screenY: Float)
}
