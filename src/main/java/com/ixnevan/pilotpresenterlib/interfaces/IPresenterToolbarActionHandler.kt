/*
 * Handles presenter toolbar actions: freeze, microphone mute, marker deletion, closing the
 * session.
 */
package com.ixnevan.pilotpresenterlib.interfaces

interface IPresenterToolbarActionHandler {
    fun toggleFreeze()

    fun setMicrophoneMuted(muted: Boolean)

    fun deleteLastServerMarker()

    fun deleteAllMarkers()

    fun closeSession()

    /**
     * Registers the updater that is told about freeze and torch changes.
     */
    fun setPresenterToolbarViewUpdater(presenterToolbarViewUpdater: IPresenterToolbarViewUpdater)
}
