/*
 * Describes one pending access request given to AccessControlCallback: the AccessType asked for,
 * the AccessControlResult to answer through, how many milliseconds remain, and a hook for timeout
 * or abort. The answer goes once through getCallback before the timeout; after a timeout or abort,
 * that answer no longer counts.
 */
package com.ixnevan.sdk.screensharing;

public interface AccessControlData {

    /**
     * Returns the requested AccessType. This may be used if a single AccessControlCallback is used to
     * ask for different AccessTypes
     *
     * @return The AccessType.
     */
    AccessType getAccessType();

    /**
     * Returns the result callback. After this callback is sent the request becomes invalid.
     *
     * @return the callback
     */
    AccessControlResult getCallback();

    /**
     * Returns the remaining time in milliseconds. If this value reaches 0 the remote side
     * will be notified about the timeout.
     *
     * @return the remaining time in milliseconds.
     */
    long getRemainingTimeout();

    /**
     * The supplied {@code callback} will be called if the remaining timeout reaches 0 or the
     * partner aborts the request intentionally. In any way the official
     * {@link AccessControlResult} is no longer valid.
     *
     * @param callback the callback to be called.
     */
    void registerForRequestTimedOut(Runnable callback);
}
