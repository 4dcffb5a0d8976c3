package com.ixnevan.libs.sceneview.sceneform.math

import kotlin.math.sqrt

/** A 4x4 matrix in column-major order (as OpenGL reads it), identity by default. */
class Matrix() {
    @JvmField
    val data = FloatArray(16)

    init {
        makeIdentity()
    }

    constructor(data: FloatArray) : this() {
        set(data)
    }

    fun set(m: Matrix) = set(m.data)

    fun set(values: FloatArray) {
        values.copyInto(data, 0, 0, 16)
    }

    fun makeIdentity() {
        data.fill(0f)
        data[0] = 1f; data[5] = 1f; data[10] = 1f; data[15] = 1f
    }

    fun makeScale(scale: Vector3) {
        makeIdentity()
        data[0] = scale.x; data[5] = scale.y; data[10] = scale.z
    }

    fun setTranslation(t: Vector3) {
        data[12] = t.x; data[13] = t.y; data[14] = t.z
    }

    /** Translation × rotation × scale. */
    fun makeTrs(t: Vector3, r: Quaternion, s: Vector3) {
        val q = r.normalized()
        val xx = q.x * q.x; val yy = q.y * q.y; val zz = q.z * q.z
        val xy = q.x * q.y; val xz = q.x * q.z; val yz = q.y * q.z
        val wx = q.w * q.x; val wy = q.w * q.y; val wz = q.w * q.z
        data[0] = (1f - 2f * (yy + zz)) * s.x
        data[1] = 2f * (xy + wz) * s.x
        data[2] = 2f * (xz - wy) * s.x
        data[3] = 0f
        data[4] = 2f * (xy - wz) * s.y
        data[5] = (1f - 2f * (xx + zz)) * s.y
        data[6] = 2f * (yz + wx) * s.y
        data[7] = 0f
        data[8] = 2f * (xz + wy) * s.z
        data[9] = 2f * (yz - wx) * s.z
        data[10] = (1f - 2f * (xx + yy)) * s.z
        data[11] = 0f
        setTranslation(t)
        data[15] = 1f
    }

    fun decomposeTranslation(dest: Vector3) {
        dest.set(data[12], data[13], data[14])
    }

    fun decomposeScale(dest: Vector3) {
        dest.set(column(0).length(), column(1).length(), column(2).length())
    }

    /** The rotation of this matrix, given its [decomposedScale]. */
    fun decomposeRotation(decomposedScale: Vector3, destRotation: Quaternion) {
        val m = Matrix(data)
        for (i in 0..2) {
            val s = floatArrayOf(decomposedScale.x, decomposedScale.y, decomposedScale.z)[i]
            if (s != 0f) {
                for (j in 0..2) m.data[i * 4 + j] /= s
            }
        }
        m.extractQuaternion(destRotation)
    }

    /** Reads the rotation of the upper 3x3 part, taken as a pure rotation. */
    fun extractQuaternion(dest: Quaternion) {
        val m00 = data[0]; val m11 = data[5]; val m22 = data[10]
        val trace = m00 + m11 + m22
        if (trace > 0f) {
            val s = sqrt(trace + 1f) * 2f
            dest.set((data[6] - data[9]) / s, (data[8] - data[2]) / s, (data[1] - data[4]) / s, 0.25f * s)
        } else if (m00 > m11 && m00 > m22) {
            val s = sqrt(1f + m00 - m11 - m22) * 2f
            dest.set(0.25f * s, (data[4] + data[1]) / s, (data[8] + data[2]) / s, (data[6] - data[9]) / s)
        } else if (m11 > m22) {
            val s = sqrt(1f + m11 - m00 - m22) * 2f
            dest.set((data[4] + data[1]) / s, 0.25f * s, (data[9] + data[6]) / s, (data[8] - data[2]) / s)
        } else {
            val s = sqrt(1f + m22 - m00 - m11) * 2f
            dest.set((data[8] + data[2]) / s, (data[9] + data[6]) / s, 0.25f * s, (data[1] - data[4]) / s)
        }
        dest.set(dest.normalized())
    }

    fun transformPoint(p: Vector3): Vector3 = Vector3(
        data[0] * p.x + data[4] * p.y + data[8] * p.z + data[12],
        data[1] * p.x + data[5] * p.y + data[9] * p.z + data[13],
        data[2] * p.x + data[6] * p.y + data[10] * p.z + data[14]
    )

    fun transformDirection(d: Vector3): Vector3 = Vector3(
        data[0] * d.x + data[4] * d.y + data[8] * d.z,
        data[1] * d.x + data[5] * d.y + data[9] * d.z,
        data[2] * d.x + data[6] * d.y + data[10] * d.z
    )

    private fun column(i: Int) = Vector3(data[i * 4], data[i * 4 + 1], data[i * 4 + 2])

    companion object {
        /** dest = lhs × rhs; dest may be one of the inputs. */
        @JvmStatic
        fun multiply(lhs: Matrix, rhs: Matrix, dest: Matrix) {
            val result = FloatArray(16)
            for (col in 0..3) {
                for (row in 0..3) {
                    var sum = 0f
                    for (k in 0..3) sum += lhs.data[k * 4 + row] * rhs.data[col * 4 + k]
                    result[col * 4 + row] = sum
                }
            }
            dest.set(result)
        }

        /** dest = matrix⁻¹; dest may be the input. False (dest unchanged) when it has no inverse. */
        @JvmStatic
        fun invert(matrix: Matrix, dest: Matrix): Boolean {
            val result = FloatArray(16)
            if (!android.opengl.Matrix.invertM(result, 0, matrix.data, 0)) {
                return false
            }
            dest.set(result)
            return true
        }
    }
}
