package com.ixnevan.pilotsessionlib.interfaces

/**
 * Callback used to ask the implementor to dismiss the side sheet.
 */
fun interface ISideSheetDismissCallback {
    /**
     * Inquires the implementation to dismiss the side sheet layout.
     */
    fun dismiss()
}
