/*
 * Creates MutableLiveData preset to a zero-like value picked by the class: "", false, 0, 0.0 or
 * 0L, and any other class throws IllegalArgumentException.
 */
@file:JvmName("DefaultValuesKt")

package com.ixnevan.libs.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.reflect.KClass

inline fun <reified T : Any> default(klass : KClass<*> = T::class) : LiveData<T> = MutableLiveData<T>(when {
    // Checks run in order and the first match wins, so Any or Comparable match the string sample
    // and get "".
    klass.isInstance("") -> ""
    klass.isInstance(false) -> false
    klass.isInstance(0) -> 0
    klass.isInstance(0.toDouble()) -> 0.toDouble()
    klass.isInstance(0.toLong()) -> 0.toLong()
    else -> throw IllegalArgumentException()
} as T)

/**
 * Picks the same values, but klass must be KClass<T> and has no default.
 */
inline fun <reified T: Any> default_(klass : KClass<T>) : LiveData<T> = MutableLiveData<T>(when {
    klass.isInstance("") -> ""
    klass.isInstance(false) -> false
    klass.isInstance(0) -> 0
    klass.isInstance(0.toDouble()) -> 0.toDouble()
    klass.isInstance(0.toLong()) -> 0.toLong()
    else -> throw IllegalArgumentException()
} as T)
