/*
 * Single-method answer to an authentication request; true accepts the requesting partner, false
 * rejects it.
 */
package com.ixnevan.sdk.screensharing;

public interface AuthenticationResult {

    /**
     * This method needs to be called to accept or reject the authentication request.
     *
     * @param granted a boolean stating whether the authentication is granted or not.
     */
    void onAuthenticationResult(boolean granted);
}
