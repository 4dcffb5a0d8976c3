/*
 * Receives pointer input from a remote partner as a flag word plus x and y coordinates.
 */
package com.ixnevan.sdk.screensharing;

/**
 * Flags combine with bitwise OR: 0x01 | 0x02 gives 0x03, a mouse input with the left button
 * clicked, tested with (flags & FLAG_MOUSE_BUTTON_LEFT) != 0.
 */
public interface InputCallback {

    /**
     * Indicates a mouse input.
     */
    int FLAG_MOUSE = 0x01;

    /**
     * Indicates that the left mouse button was clicked.
     */
    int FLAG_MOUSE_BUTTON_LEFT = 0x02;

    /**
     * This method is called when touch events happen on the device that is being controlled by the partner.
     *
     * @param flags long tap, mouse button flags
     * @param x coordinate
     * @param y coordinate
     */
    void onInput(int flags, int x, int y);
}
