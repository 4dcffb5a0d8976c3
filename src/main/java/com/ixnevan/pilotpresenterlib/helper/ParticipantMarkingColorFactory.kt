/*
 * Creates a ParticipantMarkingColor holding a single entry. The entry maps the given local
 * participant id to the server marker colors, resolved from the context for the unselected and
 * selected states. Each call builds a new instance.
 */
package com.ixnevan.pilotpresenterlib.helper

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixnevan.pilotmarkinglib.marking.MarkerColor
import com.ixnevan.pilotmarkinglib.marking.ParticipantMarkingColor
import com.ixnevan.pilotmarkinglib.rendering.ColorCode
import com.ixnevan.sdk.assistarsessionui.a.R

class ParticipantMarkingColorFactory {
    fun createSingleParticipantMarkingColor(
        context: Context,
        localParticipantId: Long
    ): ParticipantMarkingColor {
        val unselected = ContextCompat.getColor(context, R.color.tv_server_marker)
        val selected = ContextCompat.getColor(context, R.color.tv_server_marker_selected)

        return ParticipantMarkingColor().apply {
            addParticipantColor(
                localParticipantId,
                MarkerColor(ColorCode(unselected), ColorCode(selected))
            )
        }
    }
}
