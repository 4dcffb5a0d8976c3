/*
 * Combines Boolean LiveData: not maps each value to its negation, while allAreTrue and isAnyTrue
 * use varmap to build a MediatorLiveData holding the AND or OR of all sources.
 */
@file:JvmName("BooleanLiveDataExtKt")

package com.ixnevan.libs.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

operator fun LiveData<Boolean>.not(): LiveData<Boolean> = androidx.lifecycle.Transformations.map(this) { input: Boolean -> !input }

fun allAreTrue(vararg values: LiveData<Boolean>): LiveData<Boolean> =
    when {
        // With no sources this is a constant false, not the true an empty fold would give.
        values.isEmpty() -> MutableLiveData(false)
        else -> varmap(*values) { it.fold(true) { acc, value -> acc and value } }
    }

fun isAnyTrue(vararg values: LiveData<Boolean>): LiveData<Boolean> =
    varmap(*values) { it.fold(false) { acc, value -> acc or value } }

// Recomputes the mapped value from all sources whenever any of them changes.
private inline fun <reified X, Y> varmap(
    vararg args: LiveData<X>,
    crossinline mapFunction: (Array<X>) -> Y
): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    val updateFunc = {
        if (args.all { it.value != null }) {
            result.value = mapFunction(args.map { it.value as X }.toTypedArray())
        }
    }
    // Computes at once, so sources that already hold values give a result before any change.
    updateFunc()
    args.forEach { result.addSource(it) { updateFunc() } }
    return result
}
