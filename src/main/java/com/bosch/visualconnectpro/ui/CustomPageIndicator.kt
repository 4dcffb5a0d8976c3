/*
 * Draws a horizontal row of circles, one per page. The circle at selectedPageIndex is drawn at
 * full radius with the selected paint, and every other one at half radius with the deselected
 * paint. The constructor reads the layout attributes once, sets the sizes and builds both paints,
 * and the paints take strokeWidth as it is at that moment. Changing pageCount triggers a new
 * measure pass because the width depends on it, while changing the selected index only redraws.
 * onMeasure sizes the view for full-radius circles, and onDraw steps right across the canvas one
 * circle at a time.
 */
package com.bosch.visualconnectpro.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.bosch.visualconnectpro.R
import com.ixnevan.libs.yal.Logging

/**
 * PageIndicator widget with adjustable number of dots
 */
class CustomPageIndicator : View {

    private var radius = 0
    private var spaceBetween = 0
    private var strokeWidth = 0//in px

    private var selectedPaint: Paint? = null
    private var deselectedPaint: Paint? = null

    var selectedPageIndex = 0
        set(value) {
            // Out-of-range values, including any value while pageCount is 0, are logged and
            // dropped, so the previous index stays.
            if (value in 0 until pageCount) {
                field = value
                invalidate()
            } else {
                Logging.error(TAG, "Index not within the bounds.")
            }
        }
    var pageCount = 0
        set(value) {
            field = value
            requestLayout()
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?){

        val selectedColor: Int
        val deselectedColor: Int
        val outlineDeselected: Boolean

        // Without an AttributeSet, radius, spacing, stroke width and pageCount all stay 0.
        if(attrs == null){
            selectedColor = DEFAULT_SELECTED_COLOR
            deselectedColor = DEFAULT_DESELECTED_COLOR
            outlineDeselected = DEFAULT_DESELECT_HOLLOW
        }else{
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomPageIndicator)

            selectedColor = typedArray.getResourceId(R.styleable.CustomPageIndicator_selectedColor, DEFAULT_SELECTED_COLOR)
            deselectedColor = typedArray.getResourceId(R.styleable.CustomPageIndicator_deselectedColor, DEFAULT_DESELECTED_COLOR)
            outlineDeselected = typedArray.getBoolean(R.styleable.CustomPageIndicator_outlineUnselected, DEFAULT_DESELECT_HOLLOW)

            pageCount = typedArray.getInteger(R.styleable.CustomPageIndicator_pageAmount, 0)
            radius = typedArray.getDimensionPixelSize(R.styleable.CustomPageIndicator_radius,0)
            spaceBetween = typedArray.getDimensionPixelSize(R.styleable.CustomPageIndicator_spaceBetween, 0)
            strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.CustomPageIndicator_strokeWidth, 0)

            typedArray.recycle()
        }

        // This runs after pageCount was read, so the setter's bounds check sees the configured
        // count. With a count of 0 the value is rejected and the index keeps its initial 0.
        selectedPageIndex = 0

        selectedPaint = getPaint(selectedColor, true)
        // A true outlineUnselected gives a hollow, stroke-only circle for deselected pages.
        deselectedPaint = getPaint(deselectedColor, !outlineDeselected)
    }

    private fun getPaint(color: Int, fill: Boolean): Paint {
        val paint = Paint()

        // color is treated as a color resource id and resolved with no theme.
        paint.color = ResourcesCompat.getColor(resources, color, null)
        paint.isAntiAlias = true
        paint.style = if (fill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()

        return paint
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Shifting by strokeWidth keeps the outer half of the first circle's stroke inside the
        // view bounds at the top and left.
        val offset = strokeWidth
        canvas.translate(offset.toFloat(), offset.toFloat())

        val pages = pageCount
        if (pages > 0) {
            var page = 0
            do {
                val selected = page == selectedPageIndex
                var targetRadius: Int = radius / 2
                var paint = deselectedPaint

                if (selected) {
                    targetRadius = radius
                    paint = selectedPaint
                }//else keep default arguments

                val targetRadiusFloat = targetRadius.toFloat()
                // All circles share the vertical centre of the full radius, so the smaller
                // deselected circles line up with the middle of the selected one.
                val centerY = radius.toFloat()
                canvas.drawCircle(targetRadiusFloat, centerY, targetRadiusFloat, paint!!)
                // Example with radius 10, strokeWidth 2, spaceBetween 4: a selected circle is
                // centred at (10,10) with radius 10 and the canvas then moves 2*(10+2)+4 = 28 px.
                // A deselected circle is centred at (5,10) with radius 5 and the canvas moves
                // 2*(5+2)+4 = 18 px.
                canvas.translate((2 * (targetRadius + strokeWidth)).toFloat() + spaceBetween, 0f)
                page++
            } while (page < pages)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure specs are ignored and the size comes only from the attributes. Example: radius
        // 10, strokeWidth 2, spaceBetween 4 and pageCount 3 give height 2*(10+2) = 24 and width
        // 24*3 + 4*2 = 80.
        val height = 2 * (radius + strokeWidth)
        val strokeAreaWidth = 2 * (radius + strokeWidth)
        val width = strokeAreaWidth * pageCount + spaceBetween * (pageCount - 1).coerceAtLeast(0)
        setMeasuredDimension(width, height)
    }

    companion object {
        private const val TAG = "CustomPageIndicator"
        private val DEFAULT_SELECTED_COLOR = R.color.pilot_blue
        private val DEFAULT_DESELECTED_COLOR = R.color.brand_white
        private const val DEFAULT_DESELECT_HOLLOW = false
    }
}
