package com.ixnevan.libs.sceneview.sceneform.math

import kotlin.math.acos
import kotlin.math.sqrt

/** A 3D vector of floats. */
class Vector3(@JvmField var x: Float, @JvmField var y: Float, @JvmField var z: Float) {
    constructor() : this(0f, 0f, 0f)
    constructor(value: Float) : this(value, value, value)
    constructor(v: Vector3) : this(v.x, v.y, v.z)

    fun set(v: Vector3) = set(v.x, v.y, v.z)

    fun set(vx: Float, vy: Float, vz: Float) {
        x = vx
        y = vy
        z = vz
    }

    fun lengthSquared(): Float = x * x + y * y + z * z

    fun length(): Float = sqrt(lengthSquared())

    /** This vector with length 1, or the zero vector when it has no length. */
    fun normalized(): Vector3 {
        val len = length()
        return if (MathHelper.almostEqualRelativeAndAbs(len, 0f)) zero() else scaled(1f / len)
    }

    fun scaled(a: Float): Vector3 = Vector3(x * a, y * a, z * a)

    fun distanceTo(v: Vector3): Float = subtract(this, v).length()

    operator fun plus(v: Vector3): Vector3 = add(this, v)

    operator fun minus(v: Vector3): Vector3 = subtract(this, v)

    override fun toString(): String = "[x=$x, y=$y, z=$z]"

    companion object {
        @JvmStatic
        fun add(a: Vector3, b: Vector3): Vector3 = Vector3(a.x + b.x, a.y + b.y, a.z + b.z)

        @JvmStatic
        fun subtract(a: Vector3, b: Vector3): Vector3 = Vector3(a.x - b.x, a.y - b.y, a.z - b.z)

        @JvmStatic
        fun dot(a: Vector3, b: Vector3): Float = a.x * b.x + a.y * b.y + a.z * b.z

        @JvmStatic
        fun cross(a: Vector3, b: Vector3): Vector3 =
            Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x)

        /** The angle between two vectors in degrees (0 when either has no length). */
        @JvmStatic
        fun angleBetweenVectors(a: Vector3, b: Vector3): Float {
            val lengths = a.length() * b.length()
            if (MathHelper.almostEqualRelativeAndAbs(lengths, 0f)) {
                return 0f
            }
            val cos = (dot(a, b) / lengths).coerceIn(-1f, 1f)
            return Math.toDegrees(acos(cos).toDouble()).toFloat()
        }

        @JvmStatic
        fun zero() = Vector3()

        @JvmStatic
        fun one() = Vector3(1f)

        @JvmStatic
        fun up() = Vector3(0f, 1f, 0f)

        @JvmStatic
        fun right() = Vector3(1f, 0f, 0f)

        @JvmStatic
        fun back() = Vector3(0f, 0f, 1f)
    }
}
