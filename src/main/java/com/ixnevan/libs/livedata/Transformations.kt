/*
 * Merges one or more LiveData sources into a MediatorLiveData holding mapFunction applied to an
 * array of their current values. The mapping runs once immediately and again on each source
 * emission, but only while every value is an X.
 */
package com.ixnevan.libs.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Extensions for LiveData similar to [kotlin.collections].
 */
@Suppress("UNCHECKED_CAST")
class Transformations private constructor() {
    companion object {
        inline fun <reified X, Y> map(
                arg1: LiveData<X>,
                vararg argn: LiveData<X>,
                noinline mapFunction: (Array<X>) -> Y
        ): LiveData<Y> {
            val datas = arrayOf(arg1, *argn)
            val result = MediatorLiveData<Y>()

            val function = {
                if (datas.all { it.value is X }) {
                    result.value = mapFunction(datas.map { it.value as X }.toTypedArray())
                }
            }

            // This runs eagerly, before any observer is active.
            function()
            datas.forEach { result.addSource(it) { function() } }
            return result
        }
    }
}
