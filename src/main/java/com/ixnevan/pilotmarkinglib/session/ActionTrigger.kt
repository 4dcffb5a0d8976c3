package com.ixnevan.pilotmarkinglib.session

/**
 * Denotes where a marking action originated from.
 */
enum class ActionTrigger {
    /**
     * The action originated from a local user.
     */
    LOCAL_USER,

    /**
     * The action originated from a remote user.
     */
    REMOTE_USER,

    /**
     * The action happened as a side effect, which is the result of performing another action.
     */
    SIDE_EFFECT,

    /**
     * The action was canceled.
     */
    CANCELED
}
