/*
 * Adapts a PresenterFragment into a (Double, Double) -> PointF? function that forwards client
 * coordinates to its scene-view click calculation.
 */
package com.ixnevan.pilotpresenterlib.fragment

import android.graphics.PointF

// Bound reference to PresenterFragment.calculateClientClickPointOnSceneView
internal class ClientClickPointOnSceneView(private val fragment: PresenterFragment) :
    (Double, Double) -> PointF? {
    /**
     * A null result from the fragment passes straight through to the caller.
     */
    override fun invoke(clientX: Double, clientY: Double): PointF? =
        fragment.calculateClientClickPointOnSceneView(clientX, clientY)
}
