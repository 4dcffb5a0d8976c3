/*
 * Resolves every participant color resource to a color int once, at construction, using the given
 * Context, and stores the results in a map. getColor then answers from that map without touching
 * resources again. Undefined gets its own color entry. Any key missing from the map falls back to
 * the blue color.
 */
package com.ixnevan.pilottoolbarlib.helper

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ixnevan.pilottoolbarlib.swig.callbacks.ParticipantColor
import com.ixnevan.sdk.assistarsessionui.a.R

class ParticipantColorProvider(context: Context) {
  /**
   * Filled only in init, so the color values reflect the Context used at construction time.
   */
  private val participantColors: MutableMap<ParticipantColor, Int>
  private val defaultColor: Int

  init {
    participantColors = mutableMapOf<ParticipantColor, Int>()
    defaultColor =
        ContextCompat.getColor(context, R.color.tv_participant_color_blue)
    addParticipantColor(context, ParticipantColor.Undefined,
        R.color.tv_participant_color_undefined)
    addParticipantColor(context, ParticipantColor.Blue,
        R.color.tv_participant_color_blue)
    addParticipantColor(context, ParticipantColor.Red,
        R.color.tv_participant_color_red)
    addParticipantColor(context, ParticipantColor.Purple,
        R.color.tv_participant_color_purple)
    addParticipantColor(context, ParticipantColor.Orange,
        R.color.tv_participant_color_orange)
    addParticipantColor(context, ParticipantColor.Green,
        R.color.tv_participant_color_green)
    addParticipantColor(context, ParticipantColor.Turquoise,
        R.color.tv_participant_color_turquoise)
  }

  fun getColor(participantColor: ParticipantColor): Int {
    // Returns defaultColor only for colors absent from the map. Undefined is present, so it gets
    // tv_participant_color_undefined rather than blue, unlike the blue fallback EmojiIconProvider
    // uses.
    return participantColors.getOrElse(participantColor) { defaultColor }
  }

  private fun addParticipantColor(context: Context,
      participantColor: ParticipantColor, @ColorRes colorRes: Int) {
    participantColors[participantColor] = ContextCompat.getColor(context,
        colorRes)
  }
}
