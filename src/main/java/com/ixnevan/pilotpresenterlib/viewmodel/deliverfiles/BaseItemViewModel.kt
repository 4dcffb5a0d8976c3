package com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles

/**
 * Common part of the items in the deliver file browser; items are found by [name].
 */
open class BaseItemViewModel(val name: String)
