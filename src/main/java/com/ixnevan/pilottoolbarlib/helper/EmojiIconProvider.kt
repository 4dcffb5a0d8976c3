/*
 * Maps a participant color to the matching colored drawable for six reaction icons: thumb up,
 * thumb down, thinking face, heart, check and cross. Every function handles the same six colors
 * (Blue, Red, Purple, Orange, Green and Turquoise). Any other value, such as Undefined, falls
 * through the else branch to the blue drawable. The object holds no state, and each call is a
 * plain lookup returning a drawable resource id.
 */
package com.ixnevan.pilottoolbarlib.helper

import androidx.annotation.DrawableRes
import com.ixnevan.pilottoolbarlib.swig.callbacks.ParticipantColor
import com.ixnevan.sdk.assistarsessionui.a.R

object EmojiIconProvider {

    /**
     * Uses the thumb_up drawable family. Blue, for example, gives tv_ic_emoji_thumb_up_blue, and
     * Undefined gets the same blue icon through else.
     */
    @DrawableRes
    fun getThumbUpIcon(color: ParticipantColor) : Int {
        return when (color) {
            ParticipantColor.Blue -> R.drawable.tv_ic_emoji_thumb_up_blue
            ParticipantColor.Red -> R.drawable.tv_ic_emoji_thumb_up_red
            ParticipantColor.Purple -> R.drawable.tv_ic_emoji_thumb_up_purple
            ParticipantColor.Orange -> R.drawable.tv_ic_emoji_thumb_up_orange
            ParticipantColor.Green -> R.drawable.tv_ic_emoji_thumb_up_green
            ParticipantColor.Turquoise -> R.drawable.tv_ic_emoji_thumb_up_turquoise
            else -> R.drawable.tv_ic_emoji_thumb_up_blue
        }
    }

    /**
     * Same color mapping over the thumb_down family, with the blue drawable for unmatched colors.
     */
    @DrawableRes
    fun getThumbDownIcon(color: ParticipantColor) : Int {
        return when (color) {
            ParticipantColor.Blue -> R.drawable.tv_ic_emoji_thumb_down_blue
            ParticipantColor.Red -> R.drawable.tv_ic_emoji_thumb_down_red
            ParticipantColor.Purple -> R.drawable.tv_ic_emoji_thumb_down_purple
            ParticipantColor.Orange -> R.drawable.tv_ic_emoji_thumb_down_orange
            ParticipantColor.Green -> R.drawable.tv_ic_emoji_thumb_down_green
            ParticipantColor.Turquoise -> R.drawable.tv_ic_emoji_thumb_down_turquoise
            else -> R.drawable.tv_ic_emoji_thumb_down_blue
        }
    }

    /**
     * Same mapping over the thinking drawables. Note that the function name spells "Thinkingface"
     * with a lowercase f, which callers must match.
     */
    @DrawableRes
    fun getThinkingfaceIcon(color: ParticipantColor) : Int {
        return when (color) {
            ParticipantColor.Blue -> R.drawable.tv_ic_emoji_thinking_blue
            ParticipantColor.Red -> R.drawable.tv_ic_emoji_thinking_red
            ParticipantColor.Purple -> R.drawable.tv_ic_emoji_thinking_purple
            ParticipantColor.Orange -> R.drawable.tv_ic_emoji_thinking_orange
            ParticipantColor.Green -> R.drawable.tv_ic_emoji_thinking_green
            ParticipantColor.Turquoise -> R.drawable.tv_ic_emoji_thinking_turquoise
            else -> R.drawable.tv_ic_emoji_thinking_blue
        }
    }

    /**
     * Same mapping over the heart drawables, including the blue fallback for any color not listed.
     */
    @DrawableRes
    fun getHeartIcon(color: ParticipantColor) : Int {
        return when (color) {
            ParticipantColor.Blue -> R.drawable.tv_ic_emoji_heart_blue
            ParticipantColor.Red -> R.drawable.tv_ic_emoji_heart_red
            ParticipantColor.Purple -> R.drawable.tv_ic_emoji_heart_purple
            ParticipantColor.Orange -> R.drawable.tv_ic_emoji_heart_orange
            ParticipantColor.Green -> R.drawable.tv_ic_emoji_heart_green
            ParticipantColor.Turquoise -> R.drawable.tv_ic_emoji_heart_turquoise
            else -> R.drawable.tv_ic_emoji_heart_blue
        }
    }

    /**
     * The check icon is backed by the drawables whose names contain _v_, with _v_blue as the
     * fallback.
     */
    @DrawableRes
    fun getCheckIcon(color: ParticipantColor) : Int {
        return when (color) {
            ParticipantColor.Blue -> R.drawable.tv_ic_emoji_v_blue
            ParticipantColor.Red -> R.drawable.tv_ic_emoji_v_red
            ParticipantColor.Purple -> R.drawable.tv_ic_emoji_v_purple
            ParticipantColor.Orange -> R.drawable.tv_ic_emoji_v_orange
            ParticipantColor.Green -> R.drawable.tv_ic_emoji_v_green
            ParticipantColor.Turquoise -> R.drawable.tv_ic_emoji_v_turquoise
            else -> R.drawable.tv_ic_emoji_v_blue
        }
    }

    /**
     * The cross icon is backed by the drawables whose names contain _x_, with _x_blue as the
     * fallback.
     */
    @DrawableRes
    fun getCrossIcon(color: ParticipantColor) : Int {
        return when (color) {
            ParticipantColor.Blue -> R.drawable.tv_ic_emoji_x_blue
            ParticipantColor.Red -> R.drawable.tv_ic_emoji_x_red
            ParticipantColor.Purple -> R.drawable.tv_ic_emoji_x_purple
            ParticipantColor.Orange -> R.drawable.tv_ic_emoji_x_orange
            ParticipantColor.Green -> R.drawable.tv_ic_emoji_x_green
            ParticipantColor.Turquoise -> R.drawable.tv_ic_emoji_x_turquoise
            else -> R.drawable.tv_ic_emoji_x_blue
        }
    }
}
