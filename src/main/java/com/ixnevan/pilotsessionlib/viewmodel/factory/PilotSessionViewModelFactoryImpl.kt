/*
 * Supplies session window viewmodels for a given ViewModelStoreOwner: each getter hands
 * PilotViewModelProvider a creation lambda, then asks the returned provider for the requested type
 * with get. Every getter except the toolbar one delegates creation to
 * CommonSessionWindowViewModelFactory and passes along the session id where the method takes one.
 * The toolbar screen sharing getter builds ToolbarScreenSharingViewModel here, wrapping the common
 * toolbar server viewmodel together with the three constructor settings. No other method reads
 * those settings, and the class keeps no mutable state of its own.
 */
package com.ixnevan.pilotsessionlib.viewmodel.factory

import androidx.lifecycle.ViewModelStoreOwner

import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.CommonSessionWindowViewModelFactory
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IClassicalFileTransferSetupViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IMarkerDataViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IPilotParticipantListViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingAnnotationsViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingTriggerViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ISessionRecordingPilotServerViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ITextRecognitionViewModel
import com.ixnevan.pilotsessionlib.viewmodel.PilotViewModelProvider
import com.ixnevan.pilotsessionlib.viewmodel.sessionwindow.ToolbarScreenSharingViewModel
import com.ixnevan.pilottoolbarlib.helper.IVoiceCommandHelper

/**
 * Most session window viewmodels can be accessed via their common factory.
 * It avoids unnecessary duplicated logic when there is a common viewmodel implementation.
 *
 */
open class PilotSessionViewModelFactoryImpl(
    internal val allowLocalMarkers: Boolean,
    internal val screenSharingToolbarInitiallyExpanded: Boolean,
    internal val voiceCommandHelper: IVoiceCommandHelper
) : PilotSessionViewModelFactory {

    override fun getSessionRecordingViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): ISessionRecordingPilotServerViewModel {
        // The lambda only describes how to create the viewmodel, and the provider decides whether
        // it runs; get is then called with the interface class
        // ISessionRecordingPilotServerViewModel.
        return PilotViewModelProvider.getViewModelProvider(owner) {
            // sessionId is read only inside this creation lambda, so it affects only the instance
            // built when the lambda runs.
            CommonSessionWindowViewModelFactory.getSessionRecordingViewModel(sessionId)
        }.get(ISessionRecordingPilotServerViewModel::class.java)
    }

    override fun getScreenSharingTriggerViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): IScreenSharingTriggerViewModel {
        // Same pattern as the session recording getter, with IScreenSharingTriggerViewModel as the
        // class passed to get.
        return PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getScreenSharingTriggerViewModel(sessionId)
        }.get(IScreenSharingTriggerViewModel::class.java)
    }

    override fun getScreenSharingViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): IScreenSharingViewModel {
        // The class passed to get, IScreenSharingViewModel, is separate from the trigger and
        // annotations classes used by the neighbouring getters.
        return PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getScreenSharingViewModel(sessionId)
        }.get(IScreenSharingViewModel::class.java)
    }

    override fun getClassicalFileTransferSetupViewModel(
        owner: ViewModelStoreOwner,
    ): IClassicalFileTransferSetupViewModel {
        // This getter takes no session id, so the common factory call has no arguments.
        return PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getClassicalFileTransferSetupViewModel()
        }.get(IClassicalFileTransferSetupViewModel::class.java)
    }

    override fun getMarkerDataViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): IMarkerDataViewModel {
        // Marker data comes from the common factory; allowLocalMarkers is not applied here but
        // only in the toolbar viewmodel.
        return PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getMarkerDataViewModel(sessionId)
        }.get(IMarkerDataViewModel::class.java)
    }

    override fun getTextRecognitionViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): ITextRecognitionViewModel {
        // Same pattern again, with ITextRecognitionViewModel as the class passed to get.
        return PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getTextRecognitionViewModel(sessionId)
        }.get(ITextRecognitionViewModel::class.java)
    }

    override fun getScreenSharingAnnotationsViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): IScreenSharingAnnotationsViewModel {
        // Annotations use their own interface class, separate from IScreenSharingViewModel.
        return PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getScreenSharingAnnotationsViewModel(sessionId)
        }.get(IScreenSharingAnnotationsViewModel::class.java)
    }

    override fun getToolbarScreenSharingViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): ToolbarScreenSharingViewModel {
        // Unlike the other getters, the class passed to get is the concrete
        // ToolbarScreenSharingViewModel, because it is constructed here rather than by the common
        // factory.
        return PilotViewModelProvider.getViewModelProvider(owner) {
            // The common factory contributes only the toolbar server viewmodel for this session;
            // the local markers flag, initial expansion flag and voice command helper come from
            // this factory's constructor.
            ToolbarScreenSharingViewModel(
                CommonSessionWindowViewModelFactory.getToolbarServerViewModel(sessionId),
                allowLocalMarkers,
                screenSharingToolbarInitiallyExpanded,
                voiceCommandHelper
            )
        }.get(ToolbarScreenSharingViewModel::class.java)
    }

    override fun getParticipantListViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): IPilotParticipantListViewModel {
        // The participant list follows the common pattern, keyed on
        // IPilotParticipantListViewModel.
        return PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getParticipantListViewModel(sessionId)
        }.get(IPilotParticipantListViewModel::class.java)
    }
}
