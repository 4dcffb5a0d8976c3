/*
 * Hosts one toolbar view pinned to the right edge and lets the user drag it sideways by its drag
 * point, snapping it to the nearer side on release. The constructor builds the toolbar from the
 * type attribute, and createView attaches it and installs the touch and layout listeners. A drag
 * feeds updatePosition, which clamps translationX between the two border fields and records
 * viewPositionX. On release, onMoveEnded picks the nearer border and animates there, again through
 * updatePosition.
 */
package com.ixnevan.libs.materialtoolbar

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.ixnevan.libs.materialtoolbar.fab.ToolbarViewFab
import com.ixnevan.sdk.assistarsessionui.a.R
import kotlin.math.abs

class ToolbarViewMovable : FrameLayout {

    interface MoveListener {
        fun onMoveStarted()
    }

    /**
     * Notified once per drag, when movement first passes the touch threshold; nothing is reported
     * on release.
     */
    var moveListener: MoveListener? = null

    /**
     * Built in the constructor but added as a child only in createView.
     */
    private val toolbarView: ToolbarView
    /**
     * Toolbar translationX captured at ACTION_DOWN, so a drag continues from where the toolbar
     * already sits.
     */
    private var offsetX: Float = 0f
    /**
     * Last clamped position, truncated to whole pixels; onMoveEnded snaps from this value.
     */
    private var viewPositionX: Int = 0
    /**
     * Range of translationX. With right gravity, 0 is the right edge and the left border is
     * negative: a 1080 px container with a 200 px toolbar gives -880.
     */
    private var movableBoxBorderLeft = 0f
    /**
     * Never reassigned here, so the right border stays at translation 0.
     */
    private var movableBoxBorderRight = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // Without attributes the Fab type is used; an id with no matching type makes fromId throw.
        var type = ToolbarType.Fab
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToolbarViewMovable)

            type = ToolbarType.fromId(
                typedArray.getInt(R.styleable.ToolbarViewMovable_type, ToolbarType.Fab.ordinal)
            )

            typedArray.recycle()
        }

        toolbarView = when (type) {
            ToolbarType.Fab -> ToolbarViewFab(context, attrs, defStyleAttr)
        }

    }

    fun createView(
        toolbarViewModel: ToolbarViewModel<ToolbarItemViewModel>,
        layoutInflater: LayoutInflater,
        lifecycleOwner: LifecycleOwner
    ) {

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.RIGHT
        }

        toolbarView.layoutParams = layoutParams

        toolbarView.createView(toolbarViewModel, layoutInflater, lifecycleOwner)

        addView(toolbarView)

        toolbarView.setDragPointOnTouchListener(
            MyOnTouchListener(
                context
            )
        )

        // Recomputes the left border whenever the toolbar is laid out again, so the drag range
        // follows its current width.
        toolbarView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            movableBoxBorderLeft = (v.width - width).toFloat()
        }

        viewTreeObserver.addOnGlobalLayoutListener {
            requestLayout()
        }
    }

    /**
     * Used by both dragging and the snap animation; with the numbers above, -1000 is clamped to
     * -880 and 50 to 0.
     */
    fun updatePosition(x: Float) {
        val finalX = when {
            x < movableBoxBorderLeft -> movableBoxBorderLeft
            x > movableBoxBorderRight -> movableBoxBorderRight
            else -> x
        }
        toolbarView.translationX = finalX
        viewPositionX = finalX.toInt()
    }

    private fun onMoveStarted() {
        moveListener?.onMoveStarted()
    }

    /**
     * Starting at -300, the distances are 580 to the left and 300 to the right, so it animates to
     * 0; ties go to the right border.
     */
    private fun onMoveEnded() {
        val leftAlignmentDist = abs(movableBoxBorderLeft - viewPositionX.toFloat())
        val rightAlignmentDist = abs(movableBoxBorderRight - viewPositionX.toFloat())

        val targetPosition = when {
            leftAlignmentDist < rightAlignmentDist -> movableBoxBorderLeft
            else -> movableBoxBorderRight
        }

        animateToolbarTo(viewPositionX.toFloat(), targetPosition)
    }

    /**
     * Every frame passes through updatePosition, so animated values are clamped and viewPositionX
     * stays current.
     */
    private fun animateToolbarTo(fromX: Float, targetPosition: Float) {
        val animator = ValueAnimator.ofFloat(fromX, targetPosition).apply {
            interpolator = AccelerateInterpolator()
            duration = 200
        }

        animator.addUpdateListener { updatedAnimation ->
            val translationX = updatedAnimation.animatedValue as Float
            updatePosition(translationX)
        }

        animator.start()
    }

    private inner class MyOnTouchListener(
        context: Context
    ) : View.OnTouchListener {

        // The distance (dp) between the first touch position and the current one. If it's greater
        // than this threshold, we recognize it as moving.
        private val minDistance = 5f

        // The same min distance in pixels, depending on the screen's density.
        private val minDistanceInPx: Float = minDistance * context.resources.displayMetrics.density

        /**
         * Screen coordinate, unaffected by the toolbar's own translation while it moves under the
         * finger.
         */
        private var originalRawX = 0f
        /**
         * True from the first move past the threshold until UP or CANCEL.
         */
        private var wasMoved = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    originalRawX = event.rawX
                    offsetX = toolbarView.translationX
                }

                MotionEvent.ACTION_MOVE -> {
                    // Once dragging, the threshold is no longer checked, so small moves still
                    // follow the finger; at density 2.0 the threshold is 10 px.
                    if (wasMoved || abs(originalRawX - event.rawX) > minDistanceInPx) {
                        if (!wasMoved) {
                            onMoveStarted()
                            wasMoved = true
                        }
                        // Finger displacement added to the starting translation: starting at -100
                        // and moving 50 px right gives -50.
                        val finalX = event.rawX - originalRawX + offsetX
                        updatePosition(finalX)
                        return true
                    }
                }

                // Returns true only after a drag, so a plain tap is left to the view's own touch
                // handling.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    originalRawX = 0f
                    if (wasMoved) {
                        onMoveEnded()
                        wasMoved = false
                        return true
                    } else {
                        return false
                    }
                }

                else -> {
                    return false
                }
            }
            return false
        }
    }

    /**
     * The constructor's default passes the ordinal, which only works because Fab is both ordinal 0
     * and id 0.
     */
    enum class ToolbarType(
        internal var type: Int
    ) {
        Fab(0);

        companion object {
            /**
             * Linear search over all values; throws IllegalArgumentException when no type has this
             * id.
             */
            internal fun fromId(id: Int): ToolbarType {
                for (type in values()) {
                    if (type.type == id) {
                        return type
                    }
                }
                throw IllegalArgumentException()
            }
        }
    }
}
