/*
 * Notifies the consumer whenever the SDK's connection state changes among OFFLINE, ONLINE and
 * CONNECTED.
 */
package com.ixnevan.sdk.screensharing;

/**
 * While a partner is connected the state stays CONNECTED and returns to ONLINE only after the
 * partner disconnects; OFFLINE means the device has no Internet connectivity.
 */
public interface OnlineStateCallback {

    /**
     * Describes the possible states that the SDK can be in.
     */
    public enum OnlineState {
        /**
         * The no connection state is active when your device has no Internet connectivity.
         */
        OFFLINE,
        /**
         * This state is active, when the SDK is connected to the teamviewer middleware, devices are
         * able to find each other.
         */
        ONLINE,
        /**
         * The SDK has connected to the partner, the ONLINE state will not be entered until the partner disconnects.
         */
        CONNECTED
    }

    /**
     * This callback will be called when the online state changed.
     *
     * @param state the current state of the connection.
     */
    void onOnlineStateChanged(OnlineState state);
}
