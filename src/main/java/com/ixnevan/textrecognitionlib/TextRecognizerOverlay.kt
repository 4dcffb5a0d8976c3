/*
 * A custom View that takes text lines recognized in an image, maps their corner points from image
 * pixels to view pixels, and paints each line as a filled backdrop with the text centered on it.
 * updateTextBlocks converts the points and replaces the stored list under a lock. It then calls
 * invalidate so that onDraw reads the same list under the same lock, and getRecognizedText also
 * reads it under that lock. The drawing helpers share and change textPaint, so the order of steps
 * inside onDraw decides which text size each measurement uses.
 */
package com.ixnevan.textrecognitionlib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.ixnevan.sdk.assistarsessionui.a.R
import com.ixnevan.textrecognitionlib.TextRecognizer.RecognizedTextBlock
import com.ixnevan.textrecognitionlib.TextRecognizer.RecognizedTextLine

/**
 * An overlay view which draws recognized text lines above an image (e.g. from a camera).
 * Each recognized line is drawn as a colored rectangle with the recognized text, at the position the text was found.
 * With custom attributes textSize, textColor, textBackgroundColor the size of text, text color and backdrop color of the text can be changed
 * The overlay view is supplied with text blocks via [updateTextBlocks] function.
 *
 */
class TextRecognizerOverlay : View {
    /**
     * Reference size in pixels at which text is measured before it is scaled to fit a line's
     * rectangle; getDimension returns pixels.
     */
    private var defaultTextSize: Float = TEXT_SIZE_DEFAULT

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Property initializers run before these constructor bodies, so the paints already exist here.
     * With null attrs, the size and backdrop color keep their defaults.
     */
    private fun init(attrs: AttributeSet?) {
        if (null == attrs) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextRecognizerOverlay)
        defaultTextSize = typedArray.getDimension(R.styleable.TextRecognizerOverlay_textSize, TEXT_SIZE_DEFAULT)
        textPaint.color = typedArray.getColor(R.styleable.TextRecognizerOverlay_textColor, COLOR_DEFAULT)
        rectPaint.color = typedArray.getColor(R.styleable.TextRecognizerOverlay_textBackgroundColor, COLOR_BACKDROP_DEFAULT)
        // Returns the TypedArray to the framework, as its API requires once reading is done.
        typedArray.recycle()
    }

    private var showTextOnOverlay = true
    private val lock = Any()
    private var textLines: ArrayList<RecognizedTextLine> = ArrayList()
    private val textPaint: Paint = Paint()
    private val rectPaint: Paint = Paint().apply { style = Paint.Style.FILL; color = COLOR_BACKDROP_DEFAULT }

    // Consumes a list containing all visible text lines and coordinates of their boundaries
    fun updateTextBlocks(blocks: List<RecognizedTextBlock>, imageWidth: Int, imageHeight: Int) {
        // Uses the view's current width and height, so calling this before layout (size 0) maps
        // every point to 0.
        val textToDraw = extractOnViewTextLines(blocks, imageWidth, imageHeight)
        // The list is refilled inside the same lock that onDraw and getRecognizedText hold, so
        // neither of them sees a half-filled list.
        synchronized(lock) {
            textLines.clear()
            textLines.addAll(textToDraw)
        }
        invalidate()
    }

    fun clear() {
        synchronized(lock) {
            textLines.clear()
        }
        invalidate()
    }

    fun getRecognizedText(): String {
        val builder = StringBuilder()

        synchronized(lock) {
            for (line in textLines) {
                builder.append(line.text + "\n")
            }
        }

        return builder.toString()
    }

    fun showTextOnOverlay(show: Boolean) {
        // Does not invalidate, so the change shows only on the next redraw.
        showTextOnOverlay = show
    }

    override fun onDraw(canvas: Canvas) {
        synchronized(lock) {
            for (textLine in textLines) {
                val text = textLine.text
                val textRect = getRect(textLine.cornerPoints)
                // getTextSize leaves textPaint at the default size, so the fitted size is set
                // again here before the measurements below use it.
                textPaint.textSize = getTextSize(textRect, text)
                textPaint.textAlign = Paint.Align.CENTER
                val textBounds = getTextBounds(textRect, text, textPaint.textSize)
                // A backdrop is drawn only when it is narrower and shorter than the view.
                if (textBounds.width() < width
                    && textBounds.height() < height
                ) {
                    canvas.drawRect(textBounds, rectPaint)
                    if (showTextOnOverlay) {
                        val textPoint = getCentrePointForText(textRect, text)
                        canvas.drawText(text, textPoint.x.toFloat(), textPoint.y.toFloat(), textPaint)
                    }
                }
            }
        }
        super.onDraw(canvas)
    }

    // Convert the coordinates of the RecognizedTextLines from the image coordinate system
    // to the overlay coordinate system (UI)
    private fun extractOnViewTextLines(blocks: List<RecognizedTextBlock>, imageWidth: Int, imageHeight: Int): List<RecognizedTextLine> {
        // New RecognizedTextLine objects are built, so the caller's blocks are left unchanged.
        val textLines = mutableListOf<RecognizedTextLine>()
        for (block in blocks) {
            for (line in block.lines) {
                // Lines without corner points are dropped here; getRect would give them an empty
                // rectangle anyway.
                if (null == line.cornerPoints) {
                    continue
                }
                val cornersOnView = calculateCornersOnView(line.cornerPoints, imageWidth, imageHeight, this.width, this.height)
                textLines.add(RecognizedTextLine(line.text, cornersOnView))
            }
        }

        return textLines
    }

    private fun calculateCornersOnView(
        cornerPoints: List<Point>,
        imageWidth: Int,
        imageHeight: Int,
        viewWidth: Int,
        viewHeight: Int
    ): List<Point> {
        val cornerNew = ArrayList<Point>()
        for (p in cornerPoints) {
            cornerNew.add(calculateViewCoordinates(p, imageWidth, imageHeight, viewWidth, viewHeight))
        }
        return cornerNew
    }

    private fun calculateViewCoordinates(imagePoint: Point, imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int): Point {
        val targetPoint = Point()
        // Multiplies before the integer division to keep precision. Example: image width 1280,
        // view width 640, x 300 gives 300*640/1280 = 150.
        targetPoint.x = (imagePoint.x * viewWidth) / imageWidth
        targetPoint.y = (imagePoint.y * viewHeight) / imageHeight
        return targetPoint
    }

    private fun getRect(cornerPoints: List<Point>?): Rect {
        // Any count other than four corners yields an empty rectangle.
        if (cornerPoints == null || cornerPoints.size != 4) {
            return Rect(0, 0, 0, 0)
        }
        // Takes left from corner 0, top from corner 1, right from corner 2 and bottom from corner
        // 3.
        return Rect(
            cornerPoints[0].x,
            cornerPoints[1].y,
            cornerPoints[2].x,
            cornerPoints[3].y
        )
    }

    /**
     * Uses the smaller of the horizontal and vertical scale factors, so the text fits both
     * dimensions.
     */
    private fun getTextSize(originalRect: Rect, text: String): Float {
        textPaint.textSize = defaultTextSize
        val textRect = Rect()
        textPaint.getTextBounds(text, 0, text.length, textRect)
        // Example: default 63, text measured 200x40, rect 100x30. Then X = 63*0.5 = 31.5 and Y =
        // 63*0.75 = 47.25, so 31.5 is returned.
        val textSizeX = defaultTextSize * (originalRect.width().toFloat() / textRect.width())
        val textSizeY = defaultTextSize * (originalRect.height().toFloat() / textRect.height())
        return if (textSizeY < textSizeX) textSizeY else textSizeX
    }

    private fun getCentrePointForText(textRect: Rect, text: String): Point {
        val textRectSmall = Rect()
        textPaint.getTextBounds(text, 0, text.length, textRectSmall)
        // drawText takes y as the baseline, so half the text height is added to center the text
        // vertically. x is the center because onDraw sets Align.CENTER.
        val y = textRect.centerY() + textRectSmall.height() / 2
        return Point(textRect.centerX(), y)
    }

    private fun getTextBounds(originalRect: Rect, text: String, textSize: Float): Rect {
        val textRect = Rect()
        textPaint.getTextBounds(text, 0, text.length, textRect)
        // Centers the measured text on the rectangle and pads each side by
        // textSize*TEXT_BUFFER_PERCENT. The variables named width and height hold the right and
        // bottom coordinates. Example: center (100,50), text 60x20, size 30 gives padding 6, so
        // the rect is left 64, top 34, right 136, bottom 66.
        val x = (originalRect.centerX() - textRect.width() / 2).toDouble()
        val y = originalRect.centerY() - textRect.height() / 2 - textSize * TEXT_BUFFER_PERCENT
        val width = originalRect.centerX() + textRect.width() / 2 + textSize * TEXT_BUFFER_PERCENT
        val height = originalRect.centerY() + textRect.height() / 2 + textSize * TEXT_BUFFER_PERCENT
        return Rect(
            (x - textSize * TEXT_BUFFER_PERCENT).toInt(),
            y.toInt(),
            width.toInt(),
            height.toInt()
        )
    }

    companion object {
        private const val TEXT_SIZE_DEFAULT = 63f
        private const val COLOR_DEFAULT = Color.BLACK
        private const val COLOR_BACKDROP_DEFAULT = Color.WHITE
        /**
         * Padding around the backdrop, as a fraction of the text size.
         */
        private const val TEXT_BUFFER_PERCENT = 0.2
    }
}
