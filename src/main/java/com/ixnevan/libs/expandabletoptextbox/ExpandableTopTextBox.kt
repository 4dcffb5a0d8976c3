/*
 * A tappable box that shows an optional numbered prefix and a text, hidden until non-empty text is
 * set. setInfoText fills the views, shows or hides the box, and resets it to expanded. Each tap
 * toggles viewState, whose setter switches the content between one line and unlimited lines and
 * swaps the arrow icon. Layout transitions on the box and its inner layout animate these size
 * changes.
 */
package com.ixnevan.libs.expandabletoptextbox

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixnevan.sdk.assistarsessionui.a.R

class ExpandableTopTextBox : FrameLayout {

    private enum class ViewState {
        COLLAPSED,
        EXPANDED
    }

    /**
     * Kotlin does not run the setter for this initial value, so the views keep their
     * layout-defined lines and icon until the first assignment.
     */
    private var viewState = ViewState.EXPANDED
        set(value) {
            field = value

            findViewById<TextView>(R.id.content_text_view).maxLines = when (value) {
                ViewState.EXPANDED -> Int.MAX_VALUE
                ViewState.COLLAPSED -> 1
            }

            findViewById<ImageView>(R.id.expand_collapse_icon).setImageResource(getToggleImageIcon(value))
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot true makes the inflated views children of this box, so every later
        // findViewById finds them.
        layoutInflater.inflate(R.layout.expandable_top_text_box, this, true)
        visibility = View.GONE

        val expandableTopTextBoxConstraintLayoutLocal =
            findViewById<ConstraintLayout>(R.id.expandableTopTextBoxConstraintLayout)
        // CHANGING animates size changes such as the maxLines toggle, not only views being added
        // or removed.
        expandableTopTextBoxConstraintLayoutLocal.layoutTransition
            .enableTransitionType(LayoutTransition.CHANGING)

        layoutTransition = LayoutTransition()
        layoutTransition
            .enableTransitionType(LayoutTransition.CHANGING)

        // A tap anywhere on the box flips the state, and the setter updates the lines and the
        // icon.
        setOnClickListener {
            viewState = when (viewState) {
                ViewState.COLLAPSED -> ViewState.EXPANDED
                ViewState.EXPANDED -> ViewState.COLLAPSED
            }
        }
    }

    /**
     * Input for setInfoText: a null or 0 digit hides the prefix, and a null digitColor falls back
     * to the default text color resource.
     */
    class TextInfo(
        val text: String?,
        val digit: Long?,
        val digitColor: Int?
    )

    private fun getToggleImageIcon(state: ViewState): Int =
        when (state) {
            ViewState.COLLAPSED -> R.drawable.ic_arrow_down
            ViewState.EXPANDED -> R.drawable.ic_arrow_up
        }

    fun setInfoText(textInfo: TextInfo) {
        // Digit 3 gives "3. "; 0 or null gives null, which empties the digit view.
        val digitString = textInfo.digit.takeIf { it != null && it != 0L }?.let { "$it. " }

        findViewById<TextView>(R.id.digit_text_view).text = digitString
        val colorInt = textInfo.digitColor ?: ContextCompat.getColor(context, R.color.expandable_top_text_box_text)
        findViewById<TextView>(R.id.digit_text_view).setTextColor(colorInt)

        findViewById<TextView>(R.id.content_text_view).text = textInfo.text

        // Null or empty text hides the whole box; either way the state returns to EXPANDED, so new
        // text starts fully shown.
        visibility = if (textInfo.text == null || textInfo.text.isEmpty()) View.GONE else View.VISIBLE
        viewState = ViewState.EXPANDED
    }

    fun hasText(): Boolean {
        // Reads the content view, so the result reflects the last text set through setInfoText.
        return findViewById<TextView>(R.id.content_text_view).text.isNotEmpty()
    }

    fun clearInfoText() {
        // All nulls empty both text views, restore the default digit color and hide the box.
        setInfoText(TextInfo(null, null, null))
    }

    fun updatePaddingForNotchSupport(additionalPadding: Rect) {
        // The rect's sides replace the inner layout's margins rather than adding to them, and
        // assigning layoutParams requests a new layout.
        findViewById<ConstraintLayout>(R.id.expandableTopTextBoxConstraintLayout).layoutParams =
            (findViewById<ConstraintLayout>(R.id.expandableTopTextBoxConstraintLayout).layoutParams
                as FrameLayout.LayoutParams).apply {
                setMargins(
                    additionalPadding.left,
                    additionalPadding.top,
                    additionalPadding.right,
                    additionalPadding.bottom
                )
            }
    }
}
