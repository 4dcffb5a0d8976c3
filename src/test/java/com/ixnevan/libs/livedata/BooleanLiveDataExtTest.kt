package com.ixnevan.libs.livedata

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BooleanLiveDataExtTest {
    @Test
    fun notAllAndAnyFollowTheirSources() {
        val first = MutableLiveData(true)
        val second = MutableLiveData(false)
        val negated = !first
        val all = allAreTrue(first, second)
        val any = isAnyTrue(first, second)
        listOf(negated, all, any).forEach { it.observeForever { } }

        assertEquals(listOf(false, false, true), listOf(negated.value, all.value, any.value))
        second.value = true
        assertEquals(true, all.value)
        first.value = false
        second.value = false
        assertEquals(listOf(true, false, false), listOf(negated.value, all.value, any.value))
        assertEquals(false, allAreTrue().value)
    }
}
