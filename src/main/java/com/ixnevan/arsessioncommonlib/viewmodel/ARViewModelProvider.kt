package com.ixnevan.arsessioncommonlib.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A ViewModelProvider for the owner whose view models are made by the given creator.
 */
object ARViewModelProvider {

    fun getViewModelProvider(owner: ViewModelStoreOwner, creator: () -> ViewModel): ViewModelProvider =
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        })
}
