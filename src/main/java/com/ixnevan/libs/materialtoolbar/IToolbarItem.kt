package com.ixnevan.libs.materialtoolbar

import android.view.View
import android.widget.ImageView

interface IToolbarItem {
    val view: View
    val imageView: ImageView


    /**
     * Collapses the toolbar item
     */
    fun collapse()

    /**
     * Expands the toolbar item
     */
    fun expand()
}
