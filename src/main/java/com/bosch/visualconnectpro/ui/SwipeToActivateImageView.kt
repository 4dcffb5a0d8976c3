package com.bosch.visualconnectpro.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bosch.visualconnectpro.R
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class SwipeToActivateImageView : FrameLayout {

    companion object {
        private const val IMAGEVIEW_ELEVATION = 8
        private const val ONCLICK_SWIPEEFFECT_DURATION = 200
        private const val DEFAULT_SCALE = 1f
        private const val MAX_SCALE = 3f
    }

    private interface MyGestureDetectorListener {
        fun onDown()
        fun onScale(scaleFactor: Float)
        fun onUp()
        fun onCancel()
    }

    private val gestureDetector =
        MyGestureDetector(object : MyGestureDetectorListener {
            override fun onDown() {
                swipeEffect.animate().cancel()
                swipeEffect.scaleX = DEFAULT_SCALE
                swipeEffect.scaleY = DEFAULT_SCALE
                swipeEffect.animate().scaleX(MAX_SCALE).scaleY(MAX_SCALE).setDuration(
                    ONCLICK_SWIPEEFFECT_DURATION.toLong()
                ).setInterpolator(DecelerateInterpolator()).start()
            }

            override fun onScale(scaleFactor: Float) {
                swipeOvalRingShape.innerRadiusFactor = DEFAULT_SCALE - (scaleFactor / MAX_SCALE)
                swipeEffect.invalidate()
            }

            override fun onUp() {
                // Shrink back to the default scale
                swipeEffect.animate().scaleX(DEFAULT_SCALE).scaleY(DEFAULT_SCALE).setDuration(
                    ONCLICK_SWIPEEFFECT_DURATION.toLong()
                ).setInterpolator(DecelerateInterpolator()).start()
            }

            override fun onCancel() {
                // Reset to default scale instantly
                swipeEffect.animate().cancel()
                swipeEffect.scaleX = DEFAULT_SCALE
                swipeEffect.scaleY = DEFAULT_SCALE
            }
        })

    private var color: Int = 0
    private var iconPadding: Float = 0f
    private lateinit var swipeOvalRingShape: OvalRingShape
    private var viewSize: Int = 0
    private lateinit var swipeEffect: View

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context, attrs) }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        clipChildren = false
        var src: Drawable? = null
        swipeOvalRingShape = OvalRingShape()
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SwipeToActivateImageView)
            color = typedArray.getColor(R.styleable.SwipeToActivateImageView_swipeFillColor, Color.TRANSPARENT)
            src = getDrawableFromResource(typedArray,
                R.styleable.SwipeToActivateImageView_swipeIcon
            )
            iconPadding =
                typedArray.getDimension(R.styleable.SwipeToActivateImageView_swipeIconPadding, 0f)
            swipeOvalRingShape.setColor(typedArray.getColor(R.styleable.SwipeToActivateImageView_swipeRingColor, Color.TRANSPARENT))
            typedArray.recycle()
        }
        initSwipeEffect(context)
        initButton(context, src)
    }

    private fun initSwipeEffect(context: Context) {
        swipeEffect = View(context)
        val swipeEffectDrawable = ShapeDrawable(swipeOvalRingShape)
        swipeEffectDrawable.paint.style =
            Paint.Style.FILL
        swipeEffectDrawable.paint.color = color
        swipeEffectDrawable.alpha = 150
        ViewCompat.setBackground(swipeEffect, swipeEffectDrawable)
        addView(swipeEffect, createLayoutParams(1))
    }

    private fun initButton(context: Context, src: Drawable?) {
        val buttonView = ImageView(context)
        val buttonViewDrawable = ShapeDrawable(OvalShape())
        buttonViewDrawable.paint.style =
            Paint.Style.FILL
        buttonViewDrawable.paint.color = color
        ViewCompat.setBackground(buttonView, buttonViewDrawable)
        buttonView.setImageDrawable(src)
        buttonView.elevation = IMAGEVIEW_ELEVATION * resources.displayMetrics.density
        val padding = iconPadding.toInt()
        buttonView.setPadding(padding, padding, padding, padding)
        addView(buttonView, createLayoutParams(0))
    }

    /**
     * SRC drawable of default state.
     *
     * @return the source of default state
     */
    private fun getDrawableFromResource(
        typedArray: TypedArray,
        styleableIndexId: Int
    ): Drawable? {

        val resId = typedArray.getResourceId(styleableIndexId, 0)

        return if (resId != 0) {
            ContextCompat.getDrawable(context, resId)
        } else null
    }

    /**
     * Create a layout params object
     *
     * @param margin the margin of the object
     *
     * @return the layout params
     */
    private fun createLayoutParams(margin: Int): LayoutParams {
        val params = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.bottomMargin = (margin * resources.displayMetrics.density).toInt()
        params.rightMargin = params.bottomMargin
        params.topMargin = params.rightMargin
        params.leftMargin = params.topMargin
        return params
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewSize = width
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    fun setInnerRingColor(@ColorInt color: Int) = swipeOvalRingShape.setColor(color)

    private inner class MyGestureDetector internal constructor(internal val m_listener: MyGestureDetectorListener) {
        internal var isPointerDown: Boolean = false
        private var clickPerformed: Boolean = false

        internal fun onTouchEvent(ev: MotionEvent): Boolean {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    //Call onDown only once per gesture
                    if (!isPointerDown) {
                        m_listener.onDown()
                    }
                    isPointerDown = true
                    clickPerformed = false
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    if (isPointerDown)
                        m_listener.onUp()
                    isPointerDown = false
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    isPointerDown = false
                    //On Cancel reset the default states instantly
                    m_listener.onCancel()
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val scaleFactor =
                        calculateScaleFactor(ev.x.toInt(), ev.y.toInt(), viewSize / 2)
                    m_listener.onScale(scaleFactor)

                    if (scaleFactor == MAX_SCALE && !clickPerformed) {
                        clickPerformed = true
                        performClick()
                    }
                    return true
                }
            }
            return false
        }

        private fun calculateScaleFactor(inputX: Int, inputY: Int, radiusOfImageView: Int): Float {
            val xOffset = inputX - radiusOfImageView
            val yOffset = inputY - radiusOfImageView
            return max(
                1.0f,
                min(
                    MAX_SCALE,
                    hypot(
                        abs(xOffset / radiusOfImageView.toFloat()).toDouble(),
                        abs(yOffset / radiusOfImageView.toFloat()).toDouble()
                    ).toFloat()
                )
            )
        }
    }
}
