/*
 * Shows an image that repeatedly fades in, slides up or down by a set distance, and fades out,
 * hinting that the user can swipe. The direction and distance come from layout attributes read
 * during construction. The animation set is then built once and started immediately. When one
 * cycle ends, the end listener posts a restart, so the animation loops for as long as the view
 * exists. Without attributes no direction is set, and each cycle only fades in and out.
 */
package com.bosch.visualconnectpro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.bosch.visualconnectpro.R

/**
 * This widget is a simple ImageView which provides a visual indication to the user for swiping up
 * or down on the screen.
 *
 * @param context The context to create the view in.
 * @param attrs Optional AttributeSet to determine the way the view is drawn.
 * @param defStyleAttr Optional style.
 */
class SwipeIndicatorImageView: AppCompatImageView {
    /**
     * false lets each child keep its own interpolator instead of sharing the set's.
     */
    private val swipeIndicatorAnimation = AnimationSet(false)

    /**
     * Null when the view is built without an AttributeSet, in which case no translation is added.
     */
    private var swipeDirection: SwipeDirection? = null
    private var swipeDeltaMovement = 0f

    /**
     * Initialize this widget with a AttributeSet.
     *
     * @param context The context to create the view in.
     * @param attrs Optional AttributeSet to determine the way the view is drawn.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        //Check if the attrs are valid.
        if (attrs != null) {
            //Parse the real values from the view.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeIndicatorImageView)
            // An absent attribute defaults to 0, which maps to Up. Any value other than 0 or 1
            // makes fromId throw IllegalArgumentException during construction.
            swipeDirection = SwipeDirection.fromId(typedArray.getInt(R.styleable.SwipeIndicatorImageView_swipeDirection, 0))
            // getDimension converts the attribute to pixels as a float.
            swipeDeltaMovement = typedArray.getDimension(R.styleable.SwipeIndicatorImageView_swipeDelta, 0f)
            typedArray.recycle()
        }

        //Initializing animation which moves the view up/down.
        initializeSwipeIndicatorAnimation()
    }

    /**
     * This initializes the animation which will be shown on the view.
     */
    private fun initializeSwipeIndicatorAnimation() {
        //Initialize the three animations and adjust each of them.
        val fadeInAnimation = AlphaAnimation(0f, 1f)
        fadeInAnimation.duration = FADE_ANIMATION_TIME

        // The view only moves vertically: Up ends at -swipeDeltaMovement and Down at
        // +swipeDeltaMovement, for example -24 px or 24 px for a 24 px delta. No fill-after is
        // set, so the offset is not kept once the set ends.
        val swipeAnimation = when(swipeDirection) {
            SwipeDirection.Up -> TranslateAnimation(0f, 0f, 0f, -swipeDeltaMovement)
            SwipeDirection.Down -> TranslateAnimation(0f, 0f, 0f, swipeDeltaMovement)
            else -> null
        }
        swipeAnimation?.startOffset = TRANSLATE_ANIMATION_START_OFFSET
        swipeAnimation?.duration = TRANSLATE_ANIMATION_TIME

        val fadeOutAnimation = AlphaAnimation(1f, 0f)
        // Timeline per cycle: fade in 0–500 ms, slide 400–900 ms, fade out 800–1300 ms. The
        // children of an AnimationSet run together, so these start offsets are what order them,
        // with short overlaps.
        fadeOutAnimation.startOffset = FADE_OUT_ANIMATION_START_OFFSET
        fadeOutAnimation.duration = FADE_ANIMATION_TIME

        //Add the animations to the AnimationSet. One after the other.
        swipeIndicatorAnimation.addAnimation(fadeInAnimation)
        swipeAnimation?.let { anim -> swipeIndicatorAnimation.addAnimation(anim) }
        swipeIndicatorAnimation.addAnimation(fadeOutAnimation)

        //Set the listener for the repeat of the animation.
        swipeIndicatorAnimation.setAnimationListener(object: Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // Posting defers the restart to a later pass of the message loop instead of
                // restarting from inside the end callback of the same animation.
                this@SwipeIndicatorImageView.post{
                    //Restart the animation after the current one has ended.
                    startAnimation(swipeIndicatorAnimation)
                }
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })

        //Start the animation for the first time.
        startAnimation(swipeIndicatorAnimation)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * This enum provide the values for the direction of the swipe indication animation.
     *
     * @param direction The direction which the enum value represents.
     */
    private enum class SwipeDirection(internal var direction: Int) {
        Up(0),
        Down(1);

        companion object {

            /**
             * Linear search over the enum values by their stored id.
             */
            internal fun fromId(direction: Int): SwipeDirection {
                for (swipeDirection in SwipeDirection.values()) {
                    if (swipeDirection.direction == direction) {
                        return swipeDirection
                    }
                }
                throw IllegalArgumentException()
            }
        }
    }

    companion object {
        private const val FADE_ANIMATION_TIME = 500L
        private const val TRANSLATE_ANIMATION_TIME = 500L

        private const val TRANSLATE_ANIMATION_START_OFFSET = 400L
        private const val FADE_OUT_ANIMATION_START_OFFSET = 800L
    }
}
