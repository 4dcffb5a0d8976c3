/*
 * Each check returns quietly when its condition holds and otherwise passes its optional message to
 * fail, which throws AssertionError.
 */
package com.ixnevan.libs.assertion

import kotlin.jvm.JvmStatic

/**
 * Assertion helpers that throw an [AssertionError] when a check fails.
 *
 * The overloads without a message are generated for callers from Java.
 */
object TVAssert {
    @JvmOverloads
    @JvmStatic
    fun assertTrue(expression: Boolean, message: String? = null) {
        if (expression) {
            return
        }
        fail(message)
    }

    /**
     * Negates the expression and delegates, so the failure message and exception come from
     * assertTrue.
     */
    @JvmOverloads
    @JvmStatic
    fun assertFalse(expression: Boolean, message: String? = null) =
        assertTrue(!expression, message)

    @JvmOverloads
    @JvmStatic
    fun assertEquals(lhs: Any?, rhs: Any?, message: String? = null) {
        // Two nulls count as equal; a null lhs with a non-null rhs passes neither check and fails.
        if (lhs == null && rhs == null) {
            return
        }
        // With lhs non-null, == calls lhs.equals(rhs), so equality follows the left operand's
        // equals.
        if (lhs != null && lhs == rhs) {
            return
        }
        fail(message)
    }

    @JvmOverloads
    @JvmStatic
    fun assertNotEquals(lhs: Any?, rhs: Any?, message: String? = null) {
        // Two nulls count as equal and fail here; fail returns Nothing, so the later checks are
        // never reached.
        if (lhs == null && rhs == null) {
            fail(message)
        }
        if (lhs != rhs) {
            return
        }
        fail(message)
    }

    @JvmOverloads
    @JvmStatic
    fun assertNull(obj: Any?, message: String? = null) {
        if (obj == null) {
            return
        }
        fail(message)
    }

    @JvmOverloads
    @JvmStatic
    fun assertNotNull(obj: Any?, message: String? = null) {
        if (obj != null) {
            return
        }
        fail(message)
    }

    @JvmOverloads
    @JvmStatic
    fun fail(message: String? = null): Nothing {
        // A null message is replaced by a fixed default text.
        throw AssertionError(message ?: "Assertion failed!")
    }
}
