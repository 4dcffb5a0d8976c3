/*
 * Single-method answer to an access request; true grants the requested special access, false
 * denies it.
 */
package com.ixnevan.sdk.screensharing;

public interface AccessControlResult {

    /**
     * This method needs to be called to grant access to special remote actions.
     *
     * @param granted a boolean stating whether the special access is granted or not.
     */
    void onAccessControlResult(boolean granted);
}
