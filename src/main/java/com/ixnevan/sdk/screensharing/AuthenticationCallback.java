/*
 * Receives authentication requests from a partner; onAuthentication delivers the data to answer
 * through, and onAuthenticationCanceled signals that the requesting partner closed the session.
 */
package com.ixnevan.sdk.screensharing;

public interface AuthenticationCallback {

    /**
     * This method is called when a partner requests an authentication.
     *
     * @param data the internal data needed to respond to the request.
     */
    void onAuthentication(AuthenticationData data);

    /**
     * This method is called when the session is closed by the partner that requested the
     * authentication.
     */
    void onAuthenticationCanceled();
}
