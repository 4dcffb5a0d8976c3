/*
 * Lists the kinds of special access a remote partner can request, as reported by
 * AccessControlData.getAccessType.
 */
package com.ixnevan.sdk.screensharing;

public enum AccessType {
    /**
     * The remote partner wants to view and/or control the device.
     */
    RemoteControl,
    /**
     * The remote partner wants to share or pull files from this device.
     */
    ShareFiles,
    /**
     * The remote partner wants to talk to the people near the device.
     */
    VoIP
}
