/*
 * Declares how callers obtain the view models of a session window, each tied to the
 * ViewModelStoreOwner passed in. Every getter except the classical file transfer setup one also
 * takes a session id, so an implementation can tell apart view models of different sessions under
 * the same owner. All but one getter return interface types.
 */
package com.ixnevan.pilotsessionlib.viewmodel.factory

import androidx.lifecycle.ViewModelStoreOwner
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IClassicalFileTransferSetupViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IMarkerDataViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IPilotParticipantListViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingAnnotationsViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingTriggerViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ISessionRecordingPilotServerViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ITextRecognitionViewModel
import com.ixnevan.pilotsessionlib.viewmodel.sessionwindow.ToolbarScreenSharingViewModel

interface PilotSessionViewModelFactory {
    /**
     * The owner decides the lifetime scope of the returned model, and sessionId selects which
     * session it serves.
     */
    fun getScreenSharingViewModel(owner: ViewModelStoreOwner, sessionId: Int): IScreenSharingViewModel
    fun getScreenSharingTriggerViewModel(owner: ViewModelStoreOwner, sessionId: Int): IScreenSharingTriggerViewModel
    fun getScreenSharingAnnotationsViewModel(owner: ViewModelStoreOwner, sessionId: Int): IScreenSharingAnnotationsViewModel
    fun getParticipantListViewModel(owner: ViewModelStoreOwner, sessionId: Int): IPilotParticipantListViewModel
    fun getTextRecognitionViewModel(owner: ViewModelStoreOwner, sessionId: Int): ITextRecognitionViewModel
    /**
     * Returns the concrete ToolbarScreenSharingViewModel rather than an interface, so callers
     * depend on that class directly.
     */
    fun getToolbarScreenSharingViewModel(owner: ViewModelStoreOwner, sessionId: Int): ToolbarScreenSharingViewModel
    fun getSessionRecordingViewModel(owner: ViewModelStoreOwner, sessionId: Int): ISessionRecordingPilotServerViewModel
    /**
     * Takes no session id, so any distinction between sessions can only come from the owner passed
     * in.
     */
    fun getClassicalFileTransferSetupViewModel(owner: ViewModelStoreOwner): IClassicalFileTransferSetupViewModel
    fun getMarkerDataViewModel(owner: ViewModelStoreOwner, sessionId: Int): IMarkerDataViewModel
}
