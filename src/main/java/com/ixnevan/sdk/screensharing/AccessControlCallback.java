package com.ixnevan.sdk.screensharing;

/**
 * Will be called when certain actions affecting the live session may occur, for example RemoteControl.
 */
public interface AccessControlCallback {

    /**
     * This function will be called back when certain actions affecting the live session may occur.
     *
     * @param data    Data about the access control event.
     */
    void onAccessControlRequest(AccessControlData data);
}
