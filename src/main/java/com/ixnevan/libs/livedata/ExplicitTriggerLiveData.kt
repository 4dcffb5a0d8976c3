package com.ixnevan.libs.livedata

import androidx.lifecycle.LiveData

open class ExplicitTriggerLiveData<T> (
    private val getter: () -> T,
): LiveData<T>() {
    init {
        value = getter()
    }

    /**
     * Refreshes the LiveData's value by posting it to the main thread.
     *
     * This is safe to call from any thread.
     */
    fun triggerRefresh() = postValue(getter())

    /**
     * Refreshes the LiveData's value synchronously.
     *
     * Only call this from the main thread.
     */
    fun triggerRefreshSync() = setValue(getter())
}
