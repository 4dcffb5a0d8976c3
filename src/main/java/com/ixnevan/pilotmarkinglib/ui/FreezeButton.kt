/*
 * Shows one of two animated vector drawables as a play/pause icon that reflects a frozen flag.
 * setFrozen picks the drawable and records the flag. isFrozen stays null until the first call, and
 * that null is what tells getDrawable to show a still image rather than run a transition.
 */
package com.ixnevan.pilotmarkinglib.ui

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.ixnevan.sdk.assistarsessionui.a.R

/**
 * View providing a button that animates between play and pause to show whether the video stream is frozen.
 */
internal class FreezeButton : AppCompatImageView {

    private lateinit var playToPause: AnimatedVectorDrawable

    private lateinit var pauseToPlay: AnimatedVectorDrawable

    private var isFrozen: Boolean? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    companion object {
        private val DRAWABLE_PLAY = R.drawable.tv_avd_freeze_button_play_to_pause
        private val DRAWABLE_PAUSE = R.drawable.tv_avd_freeze_button_pause_to_play
    }

    private fun init(context: Context) {
        // mutate gives each drawable its own state, so starting these animations leaves other
        // users of the same resource untouched; the casts require both resources to inflate to
        // AnimatedVectorDrawable.
        playToPause = ContextCompat.getDrawable(context, DRAWABLE_PLAY)!!.mutate() as AnimatedVectorDrawable
        pauseToPlay = ContextCompat.getDrawable(context, DRAWABLE_PAUSE)!!.mutate() as AnimatedVectorDrawable
        setImageDrawable(pauseToPlay)
    }

    fun setFrozen(newIsFrozen: Boolean) {
        val originDrawable = getDrawable(newIsFrozen)

        setImageDrawable(originDrawable)
        isFrozen = newIsFrozen
    }

    // On the first call the drawable is shown without animating; afterwards the transition is animated
    private fun getDrawable(newIsFrozen: Boolean): AnimatedVectorDrawable =
        if (this.isFrozen == null) {
            if (newIsFrozen) {
                playToPause
            } else {
                pauseToPlay
            }
        } else {
            // Once a state exists, frozen selects pauseToPlay and unfrozen selects playToPause,
            // the opposite of the first-call choice, and the chosen drawable is started; calling
            // again with an unchanged value restarts the same transition.
            val drawable = if (newIsFrozen) {
                pauseToPlay
            } else {
                playToPause
            }
            drawable.start()

            drawable
        }
}
