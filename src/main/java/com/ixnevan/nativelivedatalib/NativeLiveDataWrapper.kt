/*
 * Mirrors another LiveData's value into this one, copying only when the value differs. When built
 * from a source, it observes that source only while it has active observers. registerOnNativeValue
 * instead replaces any earlier source and observes the new one forever, until
 * unregisterFromNativeValue is called.
 */
package com.ixnevan.nativelivedatalib

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class NativeLiveDataWrapper<T : Any> : LiveData<T> {
    private var nativeLiveData: LiveData<T>? = null
    private var stayRegisteredWhileObserving: Boolean = false

    /**
     * Uses != (equals), so an equal incoming value triggers no new dispatch.
     */
    private val nativeValueObserver: Observer<T> = Observer { nativeValue ->
        if (value != nativeValue) {
            value = nativeValue
        }
    }

    /**
     * Initialize LiveData with the given initial value.
     */
    constructor(initialValue: T) : super(initialValue)

    /**
     * Initialize LiveData with value from nativeLiveData.
     * Registers only while observing the LiveData.
     */
    constructor(nativeLiveData: LiveData<T>) : this(nativeLiveData.value!!) {
        // The source must hold a non-null value at construction, because the !! throws otherwise.
        this.nativeLiveData = nativeLiveData
        stayRegisteredWhileObserving = true
    }

    fun registerOnNativeValue(liveData: LiveData<T>) {
        unregisterFromNativeValue()
        nativeLiveData = liveData
        liveData.observeForever(nativeValueObserver)
    }

    /**
     * Keeps nativeLiveData set, so a later onActive reattaches when stayRegisteredWhileObserving
     * is true.
     */
    fun unregisterFromNativeValue() {
        nativeLiveData?.removeObserver(nativeValueObserver)
    }

    override fun onActive() {
        super.onActive()
        if (stayRegisteredWhileObserving) {
            nativeLiveData?.observeForever(nativeValueObserver)
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (stayRegisteredWhileObserving) {
            unregisterFromNativeValue()
        }
    }
}
