/*
 * Immutable pair of a participant id and its ParticipantColor, readable through the public final
 * fields or the getters alike; the constructor does not check color, so it can be null.
 */
package com.ixnevan.sdk.screensharing;

public class ParticipantWithColor {

    public final long participantId;

    public final ParticipantColor color;

    public ParticipantWithColor(long participantId, ParticipantColor color) {
        this.participantId = participantId;
        this.color = color;
    }

    /**
     * Gets the participant color.
     *
     * @return ParticipantColor
     */
    public ParticipantColor getColor() {
        return color;
    }

    /**
     * Get the participant id.
     *
     * @return ParticipantId
     */
    public long getParticipantId() {
        return participantId;
    }
}
