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
        val viewModel = PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getSessionRecordingViewModel(sessionId)
        }.get(ISessionRecordingPilotServerViewModel::class.java)
        return viewModel
    }

    override fun getScreenSharingTriggerViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): IScreenSharingTriggerViewModel {
        val viewModel = PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getScreenSharingTriggerViewModel(sessionId)
        }.get(IScreenSharingTriggerViewModel::class.java)
        return viewModel
    }

    override fun getScreenSharingViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): IScreenSharingViewModel {
        val viewModel = PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getScreenSharingViewModel(sessionId)
        }.get(IScreenSharingViewModel::class.java)
        return viewModel
    }

    override fun getClassicalFileTransferSetupViewModel(
        owner: ViewModelStoreOwner,
    ): IClassicalFileTransferSetupViewModel {
        val viewModel = PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getClassicalFileTransferSetupViewModel()
        }.get(IClassicalFileTransferSetupViewModel::class.java)
        return viewModel
    }

    override fun getMarkerDataViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): IMarkerDataViewModel {
        val viewModel = PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getMarkerDataViewModel(sessionId)
        }.get(IMarkerDataViewModel::class.java)
        return viewModel
    }

    override fun getTextRecognitionViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): ITextRecognitionViewModel {
        val viewModel = PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getTextRecognitionViewModel(sessionId)
        }.get(ITextRecognitionViewModel::class.java)
        return viewModel
    }

    override fun getScreenSharingAnnotationsViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): IScreenSharingAnnotationsViewModel {
        val viewModel = PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getScreenSharingAnnotationsViewModel(sessionId)
        }.get(IScreenSharingAnnotationsViewModel::class.java)
        return viewModel
    }

    override fun getToolbarScreenSharingViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): ToolbarScreenSharingViewModel {
        val viewModel = PilotViewModelProvider.getViewModelProvider(owner) {
            ToolbarScreenSharingViewModel(
                CommonSessionWindowViewModelFactory.getToolbarServerViewModel(sessionId),
                allowLocalMarkers,
                screenSharingToolbarInitiallyExpanded,
                voiceCommandHelper
            )
        }.get(ToolbarScreenSharingViewModel::class.java)
        return viewModel
    }

    override fun getParticipantListViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): IPilotParticipantListViewModel {
        val viewModel = PilotViewModelProvider.getViewModelProvider(owner) {
            CommonSessionWindowViewModelFactory.getParticipantListViewModel(sessionId)
        }.get(IPilotParticipantListViewModel::class.java)
        return viewModel
    }
}
