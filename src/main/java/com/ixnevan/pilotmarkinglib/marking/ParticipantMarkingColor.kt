package com.ixnevan.pilotmarkinglib.marking

/**
 * Stores which marking color is used for which participant.
 */
class ParticipantMarkingColor {
    private val participantColors = mutableMapOf<Long, MarkerColor>()

    /**
     * Adds a color and associates it to a participant.
     */
    fun addParticipantColor(participantId: Long, color: MarkerColor) {
        participantColors[participantId] = color
    }

    /**
     * Removes a color from a participant.
     */
    fun removeParticipantColor(participantId: Long) {
        participantColors.remove(participantId)
    }

    /**
     * Gets the color of a participant if there is one.
     */
    fun getMarkerColor(participantId: Long): MarkerColor? {
        return participantColors[participantId]
    }
}
