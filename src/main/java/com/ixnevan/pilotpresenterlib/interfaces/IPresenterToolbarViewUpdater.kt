/*
 * Receives freeze-state and torch-availability changes so the toolbar view can update.
 */
package com.ixnevan.pilotpresenterlib.interfaces

interface IPresenterToolbarViewUpdater {
    fun onFreezeChanged(frozen: Boolean)
    fun onTorchAvailableChanged(available: Boolean)
}
