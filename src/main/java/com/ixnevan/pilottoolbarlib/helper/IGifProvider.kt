package com.ixnevan.pilottoolbarlib.helper

import androidx.fragment.app.DialogFragment

//Provides a dialog fragment in which the user can pick a GIF

interface IGifProvider {
    interface Listener {
        // Is called if a new GIF has been picked by the user. The [url] is a String of a
        // given remote GIF. It can be used to fetch and display the GIF.
        fun onGifSelected(url: String)

        // Is called if the dialog was dismissed.
        fun onDialogDismissed()
    }
    fun getGifPickerDialogFragment(listener: Listener): DialogFragment
}
