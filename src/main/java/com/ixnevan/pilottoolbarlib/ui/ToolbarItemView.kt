/*
 * A toolbar item that animates between expanded and collapsed by interpolating its alpha, button
 * height, button margins and separator size together. init must run first: it sets the lateinit
 * binding and view model and the expanded target sizes, and it hides the item. expand and collapse
 * each build an ItemAnimation that starts from the current values, so reversing mid-way continues
 * smoothly. The listeners handle visibility: expand shows the item as it starts, and collapse
 * hides it and calls onCollapsed when it ends.
 */
package com.ixnevan.pilottoolbarlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixnevan.libs.materialtoolbar.IToolbarItem
import com.ixnevan.libs.materialtoolbar.IToolbarItemViewModel
import com.ixnevan.pilottoolbarlib.databinding.TvToolbarButtonItemBinding
import com.ixnevan.pilottoolbarlib.viewmodel.PilotToolbarItemViewModel
import kotlin.math.roundToInt

class ToolbarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IToolbarItem {

    /**
     * Called at the end of each collapse animation, just before the item is set to GONE.
     */
    var onCollapsed: (() -> Unit)? = null

    private var buttonHeightExpanded: Float = 0f
    private var separatorHeightExpanded: Float = 0f
    private var separatorWidthExpanded: Float = 0f
    private var marginExpanded: Float = 0f

    private lateinit var binding: TvToolbarButtonItemBinding
    private lateinit var viewModel: IToolbarItemViewModel

    /**
     * Must run before expand, collapse or imageView. The item starts GONE, and the speech label is
     * shown only for a PilotToolbarItemViewModel that asks for it.
     */
    fun init(viewmodel: IToolbarItemViewModel) {
        buttonHeightExpanded = resources.getDimension(com.ixnevan.sdk.assistarsessionui.a.R.dimen.tv_toolbar_item_content_size)
        marginExpanded = resources.getDimension(com.ixnevan.sdk.assistarsessionui.a.R.dimen.tv_toolbar_item_content_margin)
        separatorHeightExpanded =
            resources.getDimension(com.ixnevan.sdk.assistarsessionui.a.R.dimen.tv_toolbar_item_separator_height)

        visibility = View.GONE
        viewModel = viewmodel
        binding = TvToolbarButtonItemBinding.bind(this)
        if (viewmodel is PilotToolbarItemViewModel && viewmodel.isSpeechDescriptionVisible) {
            binding.textDescription.visibility = View.VISIBLE
        }
        // The separator spans the button plus its two margins, minus the separator's own margin on
        // each side; for example, content 48, margin 8 and separator margin 4 give 48 + 16 - 8 =
        // 56.
        separatorWidthExpanded =
            resources.getDimension(com.ixnevan.sdk.assistarsessionui.a.R.dimen.tv_toolbar_item_content_size) +
                    2f * resources.getDimension(com.ixnevan.sdk.assistarsessionui.a.R.dimen.tv_toolbar_item_content_margin) -
                    2f * resources.getDimension(com.ixnevan.sdk.assistarsessionui.a.R.dimen.tv_toolbar_item_separator_margin)
    }

    override val view: View
        get() = this

    override val imageView: ImageView
        get() = binding.buttonImageView.root

    companion object {
        const val ANIMATION_DURATION_MS: Long = 400
    }

    /**
     * Every property starts from its current value rather than from the collapsed state, so an
     * expand that interrupts a running collapse continues from where it stopped.
     */
    override fun expand() {
        val startAlpha = alpha
        val startHeight = binding.buttonImageView.root.layoutParams.height.toFloat()
        val startMargin =
            (binding.buttonImageView.root.layoutParams as MarginLayoutParams).topMargin.toFloat()
        val startSeparatorWidth = binding.buttonSeparator.layoutParams.width.toFloat()
        val startSeparatorHeight = binding.buttonSeparator.layoutParams.height.toFloat()

        animateItem(
            Interval(startAlpha, 1f),
            Interval(startHeight, buttonHeightExpanded),
            Interval(startMargin, marginExpanded),
            Interval(startSeparatorWidth, separatorWidthExpanded),
            Interval(startSeparatorHeight, separatorHeightExpanded),
            expandListener
        )
    }

    /**
     * Drives all five properties to zero; the item is hidden only when the animation ends, through
     * collapseListener.
     */
    override fun collapse() {
        val startAlpha = alpha
        val startHeight = binding.buttonImageView.root.layoutParams.height.toFloat()
        val startMargin =
            (binding.buttonImageView.root.layoutParams as MarginLayoutParams).topMargin.toFloat()
        val startSeparatorWidth = binding.buttonSeparator.layoutParams.width.toFloat()
        val startSeparatorHeight = binding.buttonSeparator.layoutParams.height.toFloat()

        animateItem(
            Interval(startAlpha, 0f),
            Interval(startHeight, 0f),
            Interval(startMargin, 0f),
            Interval(startSeparatorWidth, 0f),
            Interval(startSeparatorHeight, 0f),
            collapseListener
        )
    }

    private fun animateItem(
        itemAlpha: Interval,
        buttonSize: Interval,
        buttonMargin: Interval,
        separatorWidth: Interval,
        separatorHeight: Interval,
        animationListener: Animation.AnimationListener
    ) {
        val animation = ItemAnimation(
            this,
            itemAlpha,
            buttonSize,
            buttonMargin,
            separatorWidth,
            separatorHeight
        )
        // Both directions share the 400 ms duration and an accelerate-decelerate curve; starting a
        // new animation on the view replaces any that is still running.
        animation.duration = ANIMATION_DURATION_MS
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.setAnimationListener(animationListener)
        startAnimation(animation)
    }

    /**
     * On each frame, writes the interpolated alpha, button height, equal top and bottom button
     * margins and separator size straight into the item's layout params.
     */
    private class ItemAnimation(
        private val itemView: ToolbarItemView,
        itemAlpha: Interval,
        buttonSize: Interval,
        buttonMargin: Interval,
        separatorWidth: Interval,
        separatorHeight: Interval
    ) : Animation() {

        private val sizeInterpolator: Interpolator =
            Interpolator(buttonSize)
        private val marginInterpolator: Interpolator =
            Interpolator(buttonMargin)

        private val alphaInterpolator: Interpolator =
            Interpolator(itemAlpha)
        private val separatorWidthInterpolator: Interpolator =
            Interpolator(separatorWidth)
        private val separatorHeightInterpolator: Interpolator =
            Interpolator(separatorHeight)

        /**
         * Reports that the animation changes the view's bounds, since it resizes children through
         * layout params rather than through a transformation.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The easing curve's output is the single fraction shared by all five properties, so
            // they move in step.
            val currentInterpolation = interpolator.getInterpolation(interpolatedTime)
            itemView.alpha = alphaInterpolator.getCurrentValue(currentInterpolation)

            // Rebinds to the item view on each frame to reach its children.
            val binding: TvToolbarButtonItemBinding =
                TvToolbarButtonItemBinding.bind(itemView)
            binding.buttonImageView.root.layoutParams.height =
                sizeInterpolator.getCurrentValue(currentInterpolation).roundToInt()
            (binding.buttonImageView.root.layoutParams as MarginLayoutParams).topMargin =
                marginInterpolator.getCurrentValue(currentInterpolation).roundToInt()
            (binding.buttonImageView.root.layoutParams as MarginLayoutParams).bottomMargin =
                marginInterpolator.getCurrentValue(currentInterpolation).roundToInt()

            binding.buttonSeparator.layoutParams.width =
                separatorWidthInterpolator.getCurrentValue(currentInterpolation).roundToInt()
            binding.buttonSeparator.layoutParams.height =
                separatorHeightInterpolator.getCurrentValue(currentInterpolation).roundToInt()
            // Layout params edits take effect only after a layout pass, which this call requests.
            binding.toolbarButtonLayout.requestLayout()
        }

        private class Interpolator constructor(private val interval: Interval) {
            private val diff: Float = interval.end - interval.start
            fun getCurrentValue(interpolation: Float): Float {
                // Linear mapping: start + fraction * (end - start). For example, start 0, end 48
                // and fraction 0.5 give 24, and fraction 1 gives exactly end.
                return interval.start + interpolation * diff
            }
        }
    }

    private val expandListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            // The item becomes visible as the expansion starts, and only if the view model marks
            // it visible; otherwise it keeps its current visibility, which is GONE after init.
            if (viewModel.isVisible) visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
    }

    private val collapseListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            onCollapsed?.invoke()
            visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }

    /**
     * Start and end values of one animated property, in pixels or alpha units.
     */
    private class Interval(
        val start: Float,
        val end: Float
    )
}
