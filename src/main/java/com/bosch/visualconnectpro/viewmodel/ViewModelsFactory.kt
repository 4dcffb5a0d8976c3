package com.bosch.visualconnectpro.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bosch.visualconnectpro.VisualConnectProApplication
import com.bosch.visualconnectpro.activity.IncomingCallActivity
import com.bosch.visualconnectpro.activity.MainActivity
import com.bosch.visualconnectpro.helper.SDKManager

/**
 * Creates the view models; those that talk to the SDK share the application's SDKManager.
 */
class ViewModelsFactory {

    fun getMainWindowViewModel(activity: MainActivity): MainWindowViewModel =
        get(activity, activity) { MainWindowViewModel(it) }

    fun getIncomingCallViewModel(activity: IncomingCallActivity): IncomingCallViewModel =
        get(activity, activity) { IncomingCallViewModel(it) }

    fun getSessionCodeViewModel(fragment: Fragment): SessionCodeViewModel =
        get(fragment, fragment.requireContext()) { SessionCodeViewModel(it) }

    fun getPanoramaViewModel(viewModelStoreOwner: ViewModelStoreOwner): PanoramaViewModel =
        ViewModelProvider(viewModelStoreOwner, ViewModelProvider.NewInstanceFactory())
            .get(PanoramaViewModel::class.java)

    private inline fun <reified T : ViewModel> get(
        owner: ViewModelStoreOwner,
        context: Context,
        crossinline create: (SDKManager) -> T
    ): T = ViewModelProvider(owner, object : ViewModelProvider.Factory {
        override fun <V : ViewModel> create(modelClass: Class<V>): V =
            modelClass.cast(create((context.applicationContext as VisualConnectProApplication).sdkManager))!!
    }).get(T::class.java)
}
