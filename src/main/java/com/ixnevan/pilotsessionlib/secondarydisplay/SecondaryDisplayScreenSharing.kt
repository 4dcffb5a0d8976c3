/*
 * Shows a screen-sharing layout on a second Display as a Presentation, and exposes its OpenGLView
 * once onCreate has inflated it.
 */
package com.ixnevan.pilotsessionlib.secondarydisplay

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import com.ixnevan.pilotsessionlib.ui.elements.OpenGLView
import com.ixnevan.sdk.assistarsessionui.a.R

/**
 * Data view to be hosted by a `Display`.
 */
class SecondaryDisplayScreenSharing(
    context: Context,
    display: Display,
) : Presentation(context, display) {

    /**
     * Stays null until onCreate has run, which happens when the presentation is first shown.
     */
    var screenSharingView: OpenGLView? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tv_secondary_display_screen_sharing)

        screenSharingView = findViewById(R.id.screen_sharing_view)
    }

}
