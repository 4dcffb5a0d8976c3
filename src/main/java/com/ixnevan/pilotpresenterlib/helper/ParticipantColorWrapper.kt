/*
 * Builds a fixed lookup from each ParticipantColor to a MarkerColor when it is constructed. It
 * resolves a pair of color resources, unselected and selected, through the given context. The
 * server and client colors get distinct selected shades. The other six colors pass the same
 * resource for both states, so selection does not change how they look. After construction the map
 * is only read, through getColorForParticipantColor.
 */
package com.ixnevan.pilotpresenterlib.helper

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixnevan.pilotmarkinglib.marking.MarkerColor
import com.ixnevan.pilotmarkinglib.rendering.ColorCode
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantColor
import com.ixnevan.sdk.assistarsessionui.a.R

class ParticipantColorWrapper(context: Context) {
    /**
     * Filled only in init and never changed afterwards.
     */
    private val participantColors = mutableMapOf<ParticipantColor, MarkerColor>()

    init {
        addParticipantColor(
            context,
            ParticipantColor.PilotServer,
            R.color.tv_server_marker,
            R.color.tv_server_marker_selected
        )

        addParticipantColor(
            context,
            ParticipantColor.PilotClient,
            R.color.tv_client_marker,
            R.color.tv_client_marker_selected
        )

        // The unselected and selected resources are the same, so selecting this participant's
        // marker shows no change in color.
        addParticipantColor(
            context,
            ParticipantColor.Blue,
            R.color.tv_participant_color_blue,
            R.color.tv_participant_color_blue
        )

        addParticipantColor(
            context,
            ParticipantColor.Red,
            R.color.tv_participant_color_red,
            R.color.tv_participant_color_red
        )

        addParticipantColor(
            context,
            ParticipantColor.Purple,
            R.color.tv_participant_color_purple,
            R.color.tv_participant_color_purple
        )

        addParticipantColor(
            context,
            ParticipantColor.Orange,
            R.color.tv_participant_color_orange,
            R.color.tv_participant_color_orange
        )

        addParticipantColor(
            context,
            ParticipantColor.Green,
            R.color.tv_participant_color_green,
            R.color.tv_participant_color_green
        )

        addParticipantColor(
            context,
            ParticipantColor.Turquoise,
            R.color.tv_participant_color_turquoise,
            R.color.tv_participant_color_turquoise
        )
    }

    /**
     * Returns null for any ParticipantColor that has no entry added in init.
     */
    fun getColorForParticipantColor(participantColor: ParticipantColor): MarkerColor? {
        return participantColors[participantColor]
    }

    private fun addParticipantColor(
        context: Context,
        participantColor: ParticipantColor,
        colorUnselected: Int,
        colorSelected: Int
    ) {
        // Colors are resolved once against this context, so later changes to its resources or
        // theme are not picked up.
        val unselected = ContextCompat.getColor(context, colorUnselected)
        val selected = ContextCompat.getColor(context, colorSelected)

        // Adding the same ParticipantColor again would overwrite the earlier entry.
        participantColors[participantColor] = MarkerColor(ColorCode(unselected), ColorCode(selected))
    }
}
