/*
 * Reports changes of the microphone button state as one of three values.
 */
package com.ixnevan.sdk.screensharing;

/**
 * DISABLED differs from OFF: the button cannot be toggled at all, for example when the session is
 * not full duplex or the microphone is unavailable. Listeners are registered through
 * TeamViewerSession.addMicrophoneStateCallback.
 */
public interface MicrophoneStateCallback {

    /**
     * All possible states that can be used to indicate the microphone's buttons in the UI.
     */
    enum MicrophoneState {
        /**
         * The microphone button has to be disabled.
         */
        DISABLED,
        /**
         * The microphone button has to be on, microphone enabled.
         */
        ON,
        /**
         * The microphone button has to be off, microphone disabled.
         */
        OFF
    }

    /**
     * This callback to be called when the microphone state changed.
     *
     * @param state the new state of the microphone button.
     */
    void onMicrophoneStateChanged(MicrophoneState state);
}
