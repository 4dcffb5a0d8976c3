package com.ixnevan.libs.sceneview.sceneform.math

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** A rotation as a unit quaternion (x, y, z imaginary, w real); identity by default. */
class Quaternion(@JvmField var x: Float, @JvmField var y: Float, @JvmField var z: Float, @JvmField var w: Float) {
    constructor() : this(0f, 0f, 0f, 1f)
    constructor(q: Quaternion) : this(q.x, q.y, q.z, q.w)

    fun set(q: Quaternion) = set(q.x, q.y, q.z, q.w)

    fun set(qx: Float, qy: Float, qz: Float, qw: Float) {
        x = qx
        y = qy
        z = qz
        w = qw
    }

    fun normalized(): Quaternion {
        val len = sqrt(x * x + y * y + z * z + w * w)
        return if (MathHelper.almostEqualRelativeAndAbs(len, 0f)) Quaternion()
        else Quaternion(x / len, y / len, z / len, w / len)
    }

    /** The opposite rotation (the conjugate of the unit quaternion). */
    fun inverted(): Quaternion = Quaternion(-x, -y, -z, w)

    override fun toString(): String = "[x=$x, y=$y, z=$z, w=$w]"

    companion object {
        @JvmStatic
        fun multiply(a: Quaternion, b: Quaternion): Quaternion = Quaternion(
            a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
            a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
            a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
            a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z
        )

        /** Rotation of [degrees] about [axis]. */
        @JvmStatic
        fun axisAngle(axis: Vector3, degrees: Float): Quaternion {
            val half = Math.toRadians(degrees.toDouble()).toFloat() / 2f
            val n = axis.normalized()
            val s = sin(half)
            return Quaternion(n.x * s, n.y * s, n.z * s, cos(half)).normalized()
        }

        /** Rotation from Euler angles in degrees, applied about Z, then X, then Y. */
        @JvmStatic
        fun eulerAngles(eulerAngles: Vector3): Quaternion {
            val qX = axisAngle(Vector3.right(), eulerAngles.x)
            val qY = axisAngle(Vector3.up(), eulerAngles.y)
            val qZ = axisAngle(Vector3.back(), eulerAngles.z)
            return multiply(multiply(qY, qX), qZ)
        }

        /** The rotation that turns local +Z to [forwardInWorld] and local +Y towards [desiredUpInWorld]. */
        @JvmStatic
        fun lookRotation(forwardInWorld: Vector3, desiredUpInWorld: Vector3): Quaternion {
            val forward = forwardInWorld.normalized()
            val right = Vector3.cross(desiredUpInWorld, forward).normalized()
            val up = Vector3.cross(forward, right).normalized()
            val m = Matrix()
            m.data[0] = right.x; m.data[1] = right.y; m.data[2] = right.z
            m.data[4] = up.x; m.data[5] = up.y; m.data[6] = up.z
            m.data[8] = forward.x; m.data[9] = forward.y; m.data[10] = forward.z
            val result = Quaternion()
            m.extractQuaternion(result)
            return result
        }

        @JvmStatic
        fun rotateVector(q: Quaternion, v: Vector3): Vector3 {
            val u = Vector3(q.x, q.y, q.z)
            val t = Vector3.cross(u, v).scaled(2f)
            return v + t.scaled(q.w) + Vector3.cross(u, t)
        }

        /** Spherical interpolation from [start] to [end] by [t] (0..1), along the shorter arc. */
        @JvmStatic
        fun slerp(start: Quaternion, end: Quaternion, t: Float): Quaternion {
            val a = start.normalized()
            var b = end.normalized()
            var dot = a.x * b.x + a.y * b.y + a.z * b.z + a.w * b.w
            if (dot < 0f) {
                b = Quaternion(-b.x, -b.y, -b.z, -b.w)
                dot = -dot
            }
            val (wa, wb) = if (dot > 0.9995f) {
                Pair(1f - t, t)
            } else {
                val theta = acos(dot)
                val s = sin(theta)
                Pair(sin((1f - t) * theta) / s, sin(t * theta) / s)
            }
            return Quaternion(
                wa * a.x + wb * b.x, wa * a.y + wb * b.y, wa * a.z + wb * b.z, wa * a.w + wb * b.w
            ).normalized()
        }
    }
}
