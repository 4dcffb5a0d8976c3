/*
 * Names participant color roles; the int given to each constant is not stored anywhere.
 */
package com.ixnevan.sdk.screensharing;

/**
 * Colors used to identify the different participants in a multi-user session.
 */
public enum ParticipantColor {

    Undefined(0),
    PilotServer(1),
    PilotClient(2);

    ParticipantColor(int value) {
    }
}
