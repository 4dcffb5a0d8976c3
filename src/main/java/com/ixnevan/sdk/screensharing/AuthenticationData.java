package com.ixnevan.sdk.screensharing;

/**
 * Data about an incoming request that requires an authentication by the user.
 */
public interface AuthenticationData {

    /**
     * The name of the partner that wants to authenticate.
     *
     * @return the name
     */
    String getPartnerName();

    /**
     * The result callback to respond to the request.
     *
     * @return the callback
     */
    AuthenticationResult getCallback();
}
