/*
 * Declares registration points for ARCore event callbacks: initialization result, session creation
 * failure, tracking failure reasons, and planes being shown after marking failed.
 */
package com.ixnevan.pilotmarkinglib.ar

import com.google.ar.core.TrackingFailureReason

interface IArCoreInfoProvider {
    fun registerOnArCoreInitialized(callback: (Boolean) -> Unit)
    fun registerOnARCoreSessionCreationFailed(onSessionCreationFailed: () -> Unit)
    fun registerOnArCoreFailureReason(callback: (arCoreFailureReason: TrackingFailureReason) -> Unit)
    fun registerOnShowingPlanesDueToMarkingFailed(callback: () -> Unit)
}
