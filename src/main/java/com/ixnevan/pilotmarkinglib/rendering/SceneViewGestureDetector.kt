/*
 * Turns raw touches on a SceneView into tap, scroll, pinch-scale and rotation callbacks, with
 * positions converted from view to scene coordinates. One-finger events, and every event while a
 * scroll is running, go through handleEvent to the platform GestureDetector. Two-finger events go
 * to the scale detector and then the rotation detector. Two flags link these paths: skipMovement,
 * set by any two-finger event, blocks scroll and pointer-up reports until the next ACTION_DOWN,
 * and scrollingIsInProgress keeps events on the one-finger path until an up is reported. Nothing
 * is detected until registerSceneOnTouchListener is called.
 */
package com.ixnevan.pilotmarkinglib.rendering

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import com.ixnevan.libs.sceneview.SceneView
import com.ixnevan.pilotmarkinglib.helper.ITouchGestureCallbacks

internal class SceneViewGestureDetector(private val sceneView: SceneView, context: Context) {

    /**
     * Receiver of every detected gesture; while it is null, gestures are still tracked but nothing
     * is reported.
     */
    private var touchGestureCallbacks: ITouchGestureCallbacks? = null

    // gestureDetector handles single taps and scrolling.
    private var gestureDetector: GestureDetector
    private var scaleGestureDetector: ScaleGestureDetector
    private var rotationGestureDetector: RotationGestureDetector

    /**
     * Set by the first accepted scroll and cleared when handleOnUp fires. While it is set, even
     * two-finger events take the single-pointer path, so a drag cannot turn into a pinch.
     */
    private var scrollingIsInProgress = false
    private var skipMovement = false

    init {
        // gesture listeners
        gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {

                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    e ?: return false
                    val x = sceneView.viewToSceneX(e.x)
                    val y = sceneView.viewToSceneY(e.y)
                    touchGestureCallbacks?.handleSingleClick(x, y)
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // e1 is the down event that started the gesture, so prevX and prevY hold the
                    // gesture's start point, not the previous move. Scrolling only counts while
                    // the first pointer is the same one that went down.
                    if (e1 != null && e2 != null && !skipMovement) {
                        if (e1.getPointerId(0) == e2.getPointerId(0)) {
                            scrollingIsInProgress = true
                            val prevX = sceneView.viewToSceneX(e1.x)
                            val prevY = sceneView.viewToSceneY(e1.y)
                            val currentX = sceneView.viewToSceneX(e2.x)
                            val currentY = sceneView.viewToSceneY(e2.y)
                            touchGestureCallbacks?.handleOnScroll(
                                prevX,
                                prevY,
                                currentX,
                                currentY
                            )
                        }
                    }
                    return true
                }
            }
        )

        scaleGestureDetector = ScaleGestureDetector(
            context,
            object :
                ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // scaleFactor is the ratio of the current finger span to the span at the
                    // previous scale event, so 1.0 means no change.
                    touchGestureCallbacks?.handleOnScale(detector.scaleFactor)
                    return true
                }
            }
        )

        rotationGestureDetector =
            RotationGestureDetector(object : RotationGestureDetector.OnRotationGestureListener {
                override fun onRotation(rotationDetector: RotationGestureDetector) {
                    touchGestureCallbacks?.handleOnRotation(rotationDetector.rotationAngle)
                }
            })
    }

    fun registerSceneOnTouchListener(touchGestureCallbacks: ITouchGestureCallbacks?) {
        this.touchGestureCallbacks = touchGestureCallbacks
        // Events about a third or later pointer (actionIndex 2 or more) are dropped. Every event
        // is consumed by returning true, so the view does no other touch handling.
        sceneView.setOnTouchListener { _, event ->
            if (event.actionIndex > 1) {
                return@setOnTouchListener true
            }
            // rough order of priority.
            if (event.pointerCount == 1 || scrollingIsInProgress) { // "second" touch point ignored unless pinching.
                handleEvent(event)
            } else if (event.pointerCount == 2) {
                // disallow scrolling and handle scaling.
                // Rotation event processing
                if (scaleGestureDetector.onTouchEvent(event)) {
                    rotationGestureDetector.onTouchEvent(event)
                }
                // Set on any two-finger event. It stops onScroll and the pointer-up report until a
                // new ACTION_DOWN resets it.
                skipMovement = true
            }
            true
        }
    }

    private fun handleEvent(event: MotionEvent) {
        // Only events about the first pointer are handled here. event.x and event.y read pointer
        // index 0.
        if (event.actionIndex == 0) {
            val actionEvent = event.actionMasked
            val x = sceneView.viewToSceneX(event.x)
            val y = sceneView.viewToSceneY(event.y)
            if (actionEvent == MotionEvent.ACTION_DOWN) {
                skipMovement = false
                touchGestureCallbacks?.handleOnDown(x, y)
            }
            gestureDetector.onTouchEvent(event)

            // Without the skipMovement check, lifting one finger after a pinch would report an up
            // while the other finger is still down.
            if (actionEvent == MotionEvent.ACTION_UP ||
                (actionEvent == MotionEvent.ACTION_POINTER_UP && !skipMovement)
            ) {
                touchGestureCallbacks?.handleOnUp(x, y)
                scrollingIsInProgress = false
            }
        }
    }
}
