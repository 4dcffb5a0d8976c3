package com.ixnevan.libs.sceneview.sceneform.math

import kotlin.math.abs
import kotlin.math.max

/** Float comparison helpers for the scene math. */
object MathHelper {
    private const val MAX_DELTA = 1.0e-10f
    private val MAX_RELATIVE_DELTA = Math.ulp(1.0f)

    /** True when [a] and [b] are equal within an absolute or a relative tolerance. */
    @JvmStatic
    fun almostEqualRelativeAndAbs(a: Float, b: Float): Boolean {
        val diff = abs(a - b)
        if (diff <= MAX_DELTA) {
            return true
        }
        return diff <= max(abs(a), abs(b)) * MAX_RELATIVE_DELTA
    }
}
