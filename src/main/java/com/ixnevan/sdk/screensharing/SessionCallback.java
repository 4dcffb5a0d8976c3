/*
 * Signals the start and end of a session.
 */
package com.ixnevan.sdk.screensharing;

/**
 * onSessionStarted hands over the TeamViewerSession to use until onSessionEnded arrives.
 */
public interface SessionCallback {

    /**
     * This method is called when a session has been established.
     *
     * @param session the newly established implementation of {@link TeamViewerSession}.
     */
    void onSessionStarted(TeamViewerSession session);

    /**
     * This method is called when the session has ended.
     */
    void onSessionEnded();
}
