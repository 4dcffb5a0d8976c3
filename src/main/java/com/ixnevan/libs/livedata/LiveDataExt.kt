/*
 * Derives LiveData through Transformations.map, whose mapping gets a one-element array of the
 * receiver's value, and falls back to a default when a LiveData is null.
 */
package com.ixnevan.libs.livedata

import androidx.lifecycle.LiveData

/**
 * If no expected values are given, the result is always false.
 */
inline fun <reified T> LiveData<T>.isAnyOf(vararg expected: T): LiveData<Boolean> =
        Transformations.map(this) { values -> expected.fold(false) { result, item -> result or (values[0] == item) } }

inline fun <reified T> LiveData<T>.isNotAnyOf(vararg unexpected: T): LiveData<Boolean> =
        Transformations.map(this) { values -> unexpected.fold(true) { result, item -> result and (values[0] != item) } }

inline fun <reified X, Y> LiveData<X>.map(noinline mapFunction: (Array<X>) -> Y): LiveData<Y> =
        Transformations.map(this, mapFunction = mapFunction)

infix fun <X> LiveData<X>?.or(default: LiveData<X>): LiveData<X> = this ?: default
