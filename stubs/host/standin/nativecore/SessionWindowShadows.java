// Stand-in for the SDK's native core: the pilotsessionlib natives (session window view models and participants).
package standin.nativecore;

import com.ixnevan.arsessioncommonlib.swig.callbacks.ISelectedMarkerDataUpdateSignalCallback;
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.IDeliverFileAbortSignalCallback;
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.IDeliverFileErrorSignalCallback;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ClassicalFileTransferViewModelNative;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IClassicalFileTransferSetupViewModel;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IMarkerDataViewModel;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IPilotParticipantListViewModel;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingAnnotationsViewModel;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingTriggerViewModel;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingViewModel;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ISessionRecordingPilotServerViewModel;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ITextRecognitionViewModel;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IToolbarServerViewModel;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.NativeLiveDataParticipantRole;
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ParticipantViewModelNative;
import com.ixnevan.swigcallbacklib.IntSignalCallback;
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallback;
import com.ixnevan.swigcallbacklib.VoidSignalCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/** The view models are handles to the session's {@link PilotSessionState}. */
public final class SessionWindowShadows {
    private SessionWindowShadows() {
    }

    static PilotSessionState state(long handle) {
        return NativeCore.get(handle);
    }

    static long cell(long handle, String key) {
        return NativeCore.put(state(handle).cell(key));
    }

    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.CommonSessionWindowViewModelFactorySWIGJNI", isInAndroidSdk = false)
    public static class Factory {
        static long vm(int sessionId) {
            return NativeCore.put(PilotSessionState.of(sessionId));
        }

        @Implementation
        protected static long CommonSessionWindowViewModelFactory_getClassicalFileTransferSetupViewModel() {
            return NativeCore.put(PilotSessionState.class);
        }

        @Implementation
        protected static long CommonSessionWindowViewModelFactory_getClassicalFileTransferViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long CommonSessionWindowViewModelFactory_getMarkerDataViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long CommonSessionWindowViewModelFactory_getSessionRecordingViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long CommonSessionWindowViewModelFactory_getTextRecognitionViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long CommonSessionWindowViewModelFactory_getToolbarServerViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long CommonSessionWindowViewModelFactory_getScreenSharingTriggerViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long CommonSessionWindowViewModelFactory_getScreenSharingViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long CommonSessionWindowViewModelFactory_getVoiceTranslationServerViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long CommonSessionWindowViewModelFactory_getScreenSharingAnnotationsViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long CommonSessionWindowViewModelFactory_getParticipantListViewModel(int sessionId) {
            return vm(sessionId);
        }
    }

    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IToolbarServerViewModelSWIGJNI", isInAndroidSdk = false)
    public static class ToolbarServer {
        @Implementation
        protected static long IToolbarServerViewModel_GetTextRecognitionEnabled(long h, IToolbarServerViewModel self) {
            return cell(h, PilotSessionState.TEXT_RECOGNITION);
        }

        @Implementation
        protected static long IToolbarServerViewModel_GetZoomLevel(long h, IToolbarServerViewModel self) {
            return cell(h, PilotSessionState.ZOOM);
        }

        @Implementation
        protected static long IToolbarServerViewModel_GetFlashLightEnabled(long h, IToolbarServerViewModel self) {
            return cell(h, PilotSessionState.FLASHLIGHT);
        }

        @Implementation
        protected static long IToolbarServerViewModel_MicMuted(long h, IToolbarServerViewModel self) {
            return cell(h, PilotSessionState.MIC_MUTED);
        }

        @Implementation
        protected static long IToolbarServerViewModel_IsRemoveAnnotationsVisible(long h, IToolbarServerViewModel self) {
            return cell(h, PilotSessionState.ANNOTATIONS_VISIBLE);
        }
    }

    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingTriggerViewModelSWIGJNI", isInAndroidSdk = false)
    public static class ScreenSharingTrigger {
        @Implementation
        protected static long IScreenSharingTriggerViewModel_ScreenSharingActive(long h, IScreenSharingTriggerViewModel self) {
            return cell(h, PilotSessionState.SCREEN_SHARING);
        }
    }

    /** The viewport of the shared screen: its size, pan and zoom; each change asks the view to render again. */
    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingViewModelSWIGJNI", isInAndroidSdk = false)
    public static class ScreenSharing {
        @Implementation
        protected static void IScreenSharingViewModel_ViewportSizeChanged(long h, IScreenSharingViewModel self, int width, int height, int ppi) {
            PilotSessionState s = state(h);
            synchronized (s) {
                s.viewport[0] = width;
                s.viewport[1] = height;
            }
            s.renderRequests.fire(null);
        }

        @Implementation
        protected static void IScreenSharingViewModel_OnPan(long h, IScreenSharingViewModel self, float dx, float dy) {
            PilotSessionState s = state(h);
            synchronized (s) {
                s.viewport[2] -= dx;
                s.viewport[3] -= dy;
            }
            s.renderRequests.fire(null);
        }

        /** Zooms about the focus point: the point under it stays where it is. */
        @Implementation
        protected static void IScreenSharingViewModel_OnZoom(long h, IScreenSharingViewModel self, float focusX, float focusY, float scaleFactor) {
            PilotSessionState s = state(h);
            synchronized (s) {
                s.viewport[4] *= scaleFactor;
                s.viewport[2] = focusX - (focusX - s.viewport[2]) * scaleFactor;
                s.viewport[3] = focusY - (focusY - s.viewport[3]) * scaleFactor;
            }
            s.renderRequests.fire(null);
        }

        @Implementation
        protected static void IScreenSharingViewModel_RegisterForRenderRequests(long h, IScreenSharingViewModel self, long c, VoidSignalCallback callback) {
            state(h).renderRequests.register(h, callback);
        }
    }

    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingAnnotationsViewModelSWIGJNI", isInAndroidSdk = false)
    public static class Annotations {
        @Implementation
        protected static void IScreenSharingAnnotationsViewModel_ClearAllAnnotations(long h, IScreenSharingAnnotationsViewModel self) {
            PilotSessionState s = state(h);
            synchronized (s) {
                s.annotations.clear();
            }
            s.cell(PilotSessionState.ANNOTATIONS_VISIBLE).set(false);
        }

        @Implementation
        protected static void IScreenSharingAnnotationsViewModel_StartAnnotationDrawing(long h, IScreenSharingAnnotationsViewModel self) {
            PilotSessionState s = state(h);
            synchronized (s) {
                s.annotations.add(new ArrayList<>());
            }
            s.cell(PilotSessionState.ANNOTATIONS_VISIBLE).set(true);
        }

        @Implementation
        protected static void IScreenSharingAnnotationsViewModel_DrawNextAnnotationPoint(long h, IScreenSharingAnnotationsViewModel self, double x, double y) {
            PilotSessionState s = state(h);
            synchronized (s) {
                if (!s.annotations.isEmpty()) {
                    s.annotations.get(s.annotations.size() - 1).add(new double[]{x, y});
                }
            }
        }

        @Implementation
        protected static long IScreenSharingAnnotationsViewModel_IsAnnotatingSupported(long h, IScreenSharingAnnotationsViewModel self) {
            return cell(h, PilotSessionState.ANNOTATING);
        }
    }

    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IClassicalFileTransferSetupViewModelSWIGJNI", isInAndroidSdk = false)
    public static class FileTransferSetup {
        @Implementation
        protected static void IClassicalFileTransferSetupViewModel_SetRootPath(long h, IClassicalFileTransferSetupViewModel self, String path) {
            PilotSessionState.rootPath = path;
        }
    }

    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IClassicalFileTransferViewModelSWIGJNI", isInAndroidSdk = false)
    public static class FileTransfer {
        @Implementation
        protected static String ClassicalFileTransferViewModelNative_GetFileName(long h, ClassicalFileTransferViewModelNative self) {
            return state(h).fileName;
        }

        @Implementation
        protected static String ClassicalFileTransferViewModelNative_GetFilePath(long h, ClassicalFileTransferViewModelNative self) {
            return state(h).filePath;
        }

        @Implementation
        protected static float ClassicalFileTransferViewModelNative_GetProgress(long h, ClassicalFileTransferViewModelNative self) {
            return state(h).progress;
        }

        @Implementation
        protected static void ClassicalFileTransferViewModelNative_RegisterForDownloadFinished(long h, ClassicalFileTransferViewModelNative self, long c, VoidSignalCallback callback) {
            state(h).downloadFinished.register(h, callback);
        }

        @Implementation
        protected static void ClassicalFileTransferViewModelNative_RegisterForDownloadProgress(long h, ClassicalFileTransferViewModelNative self, long c, IntSignalCallback callback) {
            state(h).downloadProgress.register(h, callback);
        }

        @Implementation
        protected static void ClassicalFileTransferViewModelNative_RegisterForDownloadAborted(long h, ClassicalFileTransferViewModelNative self, long c, IDeliverFileAbortSignalCallback callback) {
            state(h).downloadAborted.register(h, callback);
        }

        @Implementation
        protected static void ClassicalFileTransferViewModelNative_RegisterForDownloadError(long h, ClassicalFileTransferViewModelNative self, long c, IDeliverFileErrorSignalCallback callback) {
            state(h).downloadError.register(h, callback);
        }

        @Implementation
        protected static void delete_ClassicalFileTransferViewModelNative(long h) {
            NativeCore.remove(h);
        }
    }

    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IMarkerDataViewModelSWIGJNI", isInAndroidSdk = false)
    public static class MarkerDataVm {
        @Implementation
        protected static void IMarkerDataViewModel_registerForSelectedMarkerText(long h, IMarkerDataViewModel self, long c, ISelectedMarkerDataUpdateSignalCallback callback) {
            state(h).selectedMarkerText.register(h, callback);
        }
    }

    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ISessionRecordingPilotServerViewModelSWIGJNI", isInAndroidSdk = false)
    public static class Recording {
        @Implementation
        protected static void ISessionRecordingPilotServerViewModel_ConfirmRecordingRequest(long h, ISessionRecordingPilotServerViewModel self, boolean allowed) {
            state(h).recordingConsent = allowed;
        }

        @Implementation
        protected static void ISessionRecordingPilotServerViewModel_RegisterForRecordingPermissionRequest(long h, ISessionRecordingPilotServerViewModel self, long c, VoidSignalCallback callback) {
            state(h).recordingRequest.register(h, callback);
        }
    }

    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ITextRecognitionViewModelSWIGJNI", isInAndroidSdk = false)
    public static class TextRecognition {
        @Implementation
        protected static void ITextRecognitionViewModel_SendText(long h, ITextRecognitionViewModel self, String text) {
            PilotSessionState s = state(h);
            synchronized (s) {
                s.textsSent.add(text);
            }
        }

        /** A client that announced the feature before is told at once. */
        @Implementation
        protected static void ITextRecognitionViewModel_RegisterForClientHasTextRecognitionFeature(long h, ITextRecognitionViewModel self, long c, VoidSignalCallback callback) {
            PilotSessionState s = state(h);
            synchronized (s) {
                s.textRecognitionFeature.register(h, callback);
                if (s.hasTextRecognitionFeature) {
                    NativeCore.upcall(callback, null);
                }
            }
        }
    }

    /** Participants in order of joining; a new listener hears of each present one (consumers never enumerate). */
    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IPilotParticipantListViewModelSWIGJNI", isInAndroidSdk = false)
    public static class ParticipantList {
        @Implementation
        protected static long IPilotParticipantListViewModel_GetNumberOfParticipants(long h, IPilotParticipantListViewModel self) {
            PilotSessionState s = state(h);
            synchronized (s) {
                return s.participants.size();
            }
        }

        @Implementation
        protected static long IPilotParticipantListViewModel_GetParticipantViewModel(long h, IPilotParticipantListViewModel self, int index) {
            PilotSessionState s = state(h);
            synchronized (s) {
                return index >= 0 && index < s.participants.size() ? NativeCore.put(s.participants.get(index)) : 0;
            }
        }

        @Implementation
        protected static void IPilotParticipantListViewModel_RegisterOnParticipantAdded(long h, IPilotParticipantListViewModel self, long c, UnsignedIntSignalCallback callback) {
            PilotSessionState s = state(h);
            synchronized (s) {
                s.participantAdded.register(h, callback);
                for (int i = 0; i < s.participants.size(); i++) {
                    NativeCore.upcall(callback, i);
                }
            }
        }

        @Implementation
        protected static void IPilotParticipantListViewModel_RegisterOnParticipantRemoved(long h, IPilotParticipantListViewModel self, long c, UnsignedIntSignalCallback callback) {
            state(h).participantRemoved.register(h, callback);
        }

        @Implementation
        protected static void delete_IPilotParticipantListViewModel(long h) {
            NativeCore.remove(h);
        }
    }

    @Implements(className = "com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IPilotParticipantViewModelSWIGJNI", isInAndroidSdk = false)
    public static class Participant {
        static PilotSessionState.Participant participant(long h) {
            return NativeCore.get(h);
        }

        @Implementation
        protected static int NativeLiveDataParticipantRole_GetNativeValue(long h, NativeLiveDataParticipantRole self) {
            return ((NativeCore.Cell) NativeCore.get(h)).integer();
        }

        @Implementation
        protected static void NativeLiveDataParticipantRole_RegisterNative(long h, NativeLiveDataParticipantRole self, long c, VoidSignalCallback callback) {
            ((NativeCore.Cell) NativeCore.get(h)).listen(h, callback);
        }

        @Implementation
        protected static void delete_NativeLiveDataParticipantRole(long h) {
            NativeCore.remove(h);
        }

        @Implementation
        protected static long ParticipantViewModelNative_GetAccountPictureUrl(long h, ParticipantViewModelNative self) {
            return NativeCore.put(participant(h).pictureUrl);
        }

        @Implementation
        protected static long ParticipantViewModelNative_GetRole(long h, ParticipantViewModelNative self) {
            return NativeCore.put(participant(h).role);
        }

        @Implementation
        protected static long ParticipantViewModelNative_GetName(long h, ParticipantViewModelNative self) {
            return NativeCore.put(participant(h).name);
        }

        @Implementation
        protected static void delete_ParticipantViewModelNative(long h) {
            NativeCore.remove(h);
        }
    }
}
