package com.ixnevan.pilotsessionlib.helper

/**
 * Used to communicate back presses from the hosting `Activity` to child `Fragment`s which require certain "on back pressed" functionality,
 * beyond the normal behavior of going back in the FragmentManager and / or closing this `Activity`.
 */
interface IInterceptBack {
    fun onBackPressed(): Boolean
}
