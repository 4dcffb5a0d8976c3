package com.ixnevan.sdk.screensharing;

/**
 * Describes the different rules that control whether or not to allow special actions for a remote
 * partner, for example remote control actions.
 */
public enum AccessControlRule {
    /**
     * No access control callback will be invoked and remote access will always be allowed.
     */
    Allow,
    /**
     * The supplied {@link AccessControlCallback} will be called back when a special remote action,
     * for example to start a remote control session, is requested but a confirmation can be given
     * after event.
     */
    AfterConfirmation,
    /**
     * The remote partner may request special access, but a
     * {@link AccessControlCallback} will never be called and the special access will always
     * be denied.
     */
    Deny
}
