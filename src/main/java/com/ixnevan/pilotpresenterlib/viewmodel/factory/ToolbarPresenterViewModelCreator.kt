/*
 * Builds a ToolbarPresenterViewModel each time it is invoked, wrapping the toolbar server view
 * model that CommonSessionWindowViewModelFactory returns for the session id fixed at construction.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.factory

import androidx.lifecycle.ViewModel

import com.ixnevan.pilotpresenterlib.viewmodel.ToolbarPresenterViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.CommonSessionWindowViewModelFactory

internal class ToolbarPresenterViewModelCreator(private val sessionId: Int) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Nothing is cached here, so every invocation asks the factory again for this session.
        val toolbarServerViewModel = CommonSessionWindowViewModelFactory.getToolbarServerViewModel(sessionId)
        return ToolbarPresenterViewModel(toolbarServerViewModel)
    }
}
