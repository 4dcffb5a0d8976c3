package com.ixnevan.pilotpresenterlib.fragment

import android.graphics.PointF

// Bound reference to PresenterFragment.calculateClientClickPointOnSceneView
internal class PresenterFragmentOnCreateClosure2(private val receiver: Any) :
    (Double, Double) -> PointF? {
    override fun invoke(clientX: Double, clientY: Double): PointF? =
        (receiver as PresenterFragment).calculateClientClickPointOnSceneView(clientX, clientY)
}
