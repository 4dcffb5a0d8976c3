// Stand-in for the SDK's native core: the pilotpresenterlib natives (video stream, marking, text recognition state, camera control).
package standin.nativecore;

import android.os.SystemClock;

import com.ixnevan.pilotpresenterlib.swig.viewmodel.ICameraControlViewModel;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.ITextRecognitionStateViewModel;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.MarkingViewModelNative;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.NextGrabParameters;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.VideoStreamDebugConfig;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.VideoStreamDebugInfo;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.VideoStreamViewModelNative;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.FreeHandDrawingData;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.FreeHandDrawingSignalCallback;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkerDataChanges;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkerDataChangesSignalCallback;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkingDataAR;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkingSignalCallback;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantWithColor;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantWithColorSignalCallback;
import com.ixnevan.swigcallbacklib.LongSignalCallback;
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallback;
import com.ixnevan.swigcallbacklib.VoidSignalCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;

/** The view models are handles to the session's {@link PilotSessionState}; structs are {@link NativeCore.Struct}s. */
public final class PresenterShadows {
    private PresenterShadows() {
    }

    static PilotSessionState state(long handle) {
        return NativeCore.get(handle);
    }

    static long struct(Object... fields) {
        NativeCore.Struct s = new NativeCore.Struct();
        for (int i = 0; i < fields.length; i += 2) {
            s.with((String) fields[i], fields[i + 1]);
        }
        return NativeCore.put(s);
    }

    static double dbl(long handle, String field) {
        return ((Number) NativeCore.struct(handle).getOrDefault(field, 0.0)).doubleValue();
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.factory.PilotPresenterViewModelFactorySWIGJNI", isInAndroidSdk = false)
    public static class Factory {
        static long vm(int sessionId) {
            return NativeCore.put(PilotSessionState.of(sessionId));
        }

        @Implementation
        protected static long PilotPresenterViewModelFactoryNative_GetVideoStreamViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long PilotPresenterViewModelFactoryNative_GetMarkingViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long PilotPresenterViewModelFactoryNative_GetTextRecognitionStateViewModel(int sessionId) {
            return vm(sessionId);
        }

        @Implementation
        protected static long PilotPresenterViewModelFactoryNative_GetCameraControlViewModel(int sessionId) {
            return vm(sessionId);
        }
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.IVideoStreamViewModelSWIGJNI", isInAndroidSdk = false)
    public static class VideoStream {
        @Implementation
        protected static void delete_VideoStreamViewModelNative(long h) {
            NativeCore.remove(h);
        }

        /** Running: full size; paused (frozen): the paused size; in background: no grab. Scaled by the debug config. */
        @Implementation
        protected static long VideoStreamViewModelNative_getNextGrabParameters(long h, VideoStreamViewModelNative self) {
            PilotSessionState s = state(h);
            synchronized (s) {
                int offset = s.appState == 2 ? 2 : 0;
                float factor = ((Number) s.debugConfig.get("resolutionFactor")).floatValue();
                int width = Math.round(s.maximumResolution[offset] * factor);
                int height = Math.round(s.maximumResolution[offset + 1] * factor);
                return struct("width", width, "height", height, "doNextGrab", s.appState != 1 && width > 0 && height > 0);
            }
        }

        @Implementation
        protected static void VideoStreamViewModelNative_setAppState(long h, VideoStreamViewModelNative self, int appState) {
            state(h).appState = appState;
        }

        @Implementation
        protected static void VideoStreamViewModelNative_setMaximumResolution(long h, VideoStreamViewModelNative self, int width, int height, int pausedWidth, int pausedHeight) {
            PilotSessionState s = state(h);
            synchronized (s) {
                s.maximumResolution[0] = width;
                s.maximumResolution[1] = height;
                s.maximumResolution[2] = pausedWidth;
                s.maximumResolution[3] = pausedHeight;
            }
        }

        @Implementation
        protected static void VideoStreamViewModelNative_RegisterForPauseVideo(long h, VideoStreamViewModelNative self, long c, VoidSignalCallback callback) {
            state(h).pauseVideo.register(h, callback);
        }

        @Implementation
        protected static void VideoStreamViewModelNative_RegisterForResumeVideo(long h, VideoStreamViewModelNative self, long c, VoidSignalCallback callback) {
            state(h).resumeVideo.register(h, callback);
        }

        /** Bandwidth in bytes per second from the last frame interval, latency = that interval in ms. */
        @Implementation
        protected static long VideoStreamViewModelNative_getVideoStreamDebugInfo(long h, VideoStreamViewModelNative self) {
            PilotSessionState s = state(h);
            synchronized (s) {
                long perFrame = s.frames == 0 ? 0 : s.bytes / s.frames;
                long bandwidth = s.frameInterval == 0 ? 0 : perFrame * 1000 / s.frameInterval;
                Map<String, Object> c = s.debugConfig;
                String misc = "Frames: " + s.frames + " (" + s.frameWidth + "x" + s.frameHeight + ")\nResolution factor: "
                        + c.get("resolutionFactor") + ", bitrate: " + c.getOrDefault("bitrate", 0) + ", fps: " + c.getOrDefault("fps", 0);
                return struct("bandwidth", bandwidth, "latency", s.frameInterval, "misc", misc);
            }
        }

        @Implementation
        protected static void VideoStreamViewModelNative_defineNewVideoStreamDebugConfig(long h, VideoStreamViewModelNative self, long c, VideoStreamDebugConfig config) {
            state(h).debugConfig.putAll(NativeCore.struct(c));
        }

        @Implementation
        protected static void VideoStreamViewModelNative_processFrame(long h, VideoStreamViewModelNative self, int[] data, long length, int width, int height) {
            PilotSessionState s = state(h);
            synchronized (s) {
                long now = SystemClock.uptimeMillis();
                s.frameInterval = s.frames == 0 ? 0 : now - s.lastFrameAt;
                s.lastFrameAt = now;
                s.frames++;
                s.bytes += 4L * length;
                s.frameWidth = width;
                s.frameHeight = height;
            }
        }
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.NextGrabParametersSWIGJNI", isInAndroidSdk = false)
    public static class GrabParameters {
        @Implementation
        protected static long new_NextGrabParameters() {
            return struct();
        }

        @Implementation
        protected static int NextGrabParameters_width_get(long h, NextGrabParameters self) {
            return NativeCore.struct(h).integer("width");
        }

        @Implementation
        protected static void NextGrabParameters_width_set(long h, NextGrabParameters self, int v) {
            NativeCore.struct(h).with("width", v);
        }

        @Implementation
        protected static int NextGrabParameters_height_get(long h, NextGrabParameters self) {
            return NativeCore.struct(h).integer("height");
        }

        @Implementation
        protected static void NextGrabParameters_height_set(long h, NextGrabParameters self, int v) {
            NativeCore.struct(h).with("height", v);
        }

        @Implementation
        protected static boolean NextGrabParameters_doNextGrab_get(long h, NextGrabParameters self) {
            return NativeCore.struct(h).bool("doNextGrab");
        }

        @Implementation
        protected static void NextGrabParameters_doNextGrab_set(long h, NextGrabParameters self, boolean v) {
            NativeCore.struct(h).with("doNextGrab", v);
        }

        @Implementation
        protected static void delete_NextGrabParameters(long h) {
            NativeCore.remove(h);
        }
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.VideoStreamDebugInfoSWIGJNI", isInAndroidSdk = false)
    public static class DebugInfo {
        @Implementation
        protected static long new_VideoStreamDebugInfo() {
            return struct();
        }

        @Implementation
        protected static void VideoStreamDebugInfo_bandwidth_set(long h, VideoStreamDebugInfo self, long v) {
            NativeCore.struct(h).with("bandwidth", v);
        }

        @Implementation
        protected static long VideoStreamDebugInfo_bandwidth_get(long h, VideoStreamDebugInfo self) {
            return NativeCore.struct(h).longValue("bandwidth");
        }

        @Implementation
        protected static void VideoStreamDebugInfo_latency_set(long h, VideoStreamDebugInfo self, long v) {
            NativeCore.struct(h).with("latency", v);
        }

        @Implementation
        protected static long VideoStreamDebugInfo_latency_get(long h, VideoStreamDebugInfo self) {
            return NativeCore.struct(h).longValue("latency");
        }

        @Implementation
        protected static void VideoStreamDebugInfo_misc_set(long h, VideoStreamDebugInfo self, String v) {
            NativeCore.struct(h).with("misc", v);
        }

        @Implementation
        protected static String VideoStreamDebugInfo_misc_get(long h, VideoStreamDebugInfo self) {
            return NativeCore.struct(h).string("misc");
        }

        @Implementation
        protected static void delete_VideoStreamDebugInfo(long h) {
            NativeCore.remove(h);
        }
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.VideoStreamDebugConfigSWIGJNI", isInAndroidSdk = false)
    public static class DebugConfig {
        @Implementation
        protected static long new_VideoStreamDebugConfig() {
            return struct("resolutionFactor", 1f);
        }

        @Implementation
        protected static void VideoStreamDebugConfig_resolutionFactor_set(long h, VideoStreamDebugConfig self, float v) {
            NativeCore.struct(h).with("resolutionFactor", v);
        }

        @Implementation
        protected static float VideoStreamDebugConfig_resolutionFactor_get(long h, VideoStreamDebugConfig self) {
            return ((Number) NativeCore.struct(h).get("resolutionFactor")).floatValue();
        }

        @Implementation
        protected static void VideoStreamDebugConfig_bitrate_set(long h, VideoStreamDebugConfig self, int v) {
            NativeCore.struct(h).with("bitrate", v);
        }

        @Implementation
        protected static int VideoStreamDebugConfig_bitrate_get(long h, VideoStreamDebugConfig self) {
            return NativeCore.struct(h).integer("bitrate");
        }

        @Implementation
        protected static void VideoStreamDebugConfig_fps_set(long h, VideoStreamDebugConfig self, int v) {
            NativeCore.struct(h).with("fps", v);
        }

        @Implementation
        protected static int VideoStreamDebugConfig_fps_get(long h, VideoStreamDebugConfig self) {
            return NativeCore.struct(h).integer("fps");
        }

        @Implementation
        protected static void delete_VideoStreamDebugConfig(long h) {
            NativeCore.remove(h);
        }
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.ITextRecognitionStateViewModelSWIGJNI", isInAndroidSdk = false)
    public static class TextRecognitionState {
        @Implementation
        protected static void delete_ITextRecognitionStateViewModel(long h) {
            NativeCore.remove(h);
        }

        @Implementation
        protected static long ITextRecognitionStateViewModel_GetTextRecognitionEnabled(long h, ITextRecognitionStateViewModel self) {
            return NativeCore.put(state(h).cell(PilotSessionState.TEXT_RECOGNITION));
        }

        @Implementation
        protected static void ITextRecognitionStateViewModel_SetTextRecognitionEnabled(long h, ITextRecognitionStateViewModel self, boolean enabled) {
            state(h).cell(PilotSessionState.TEXT_RECOGNITION).set(enabled);
        }
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.ICameraControlViewModelSWIGJNI", isInAndroidSdk = false)
    public static class CameraControl {
        @Implementation
        protected static void delete_ICameraControlViewModel(long h) {
            NativeCore.remove(h);
        }

        @Implementation
        protected static void ICameraControlViewModel_SendMaxZoomLevel(long h, ICameraControlViewModel self, int level) {
            state(h).maxZoomLevel = level;
        }

        @Implementation
        protected static void ICameraControlViewModel_SendZoomLevel(long h, ICameraControlViewModel self, int level) {
            state(h).cell(PilotSessionState.ZOOM).set(level);
        }

        @Implementation
        protected static long ICameraControlViewModel_GetZoomLevel(long h, ICameraControlViewModel self) {
            return NativeCore.put(state(h).cell(PilotSessionState.ZOOM));
        }

        @Implementation
        protected static void ICameraControlViewModel_SendFlashlightState(long h, ICameraControlViewModel self, boolean on) {
            state(h).cell(PilotSessionState.FLASHLIGHT).set(on);
        }

        @Implementation
        protected static void ICameraControlViewModel_SendFlashlightAvailable(long h, ICameraControlViewModel self, boolean available) {
            state(h).flashlightAvailable = available;
        }

        @Implementation
        protected static long ICameraControlViewModel_GetFlashLightState(long h, ICameraControlViewModel self) {
            return NativeCore.put(state(h).cell(PilotSessionState.FLASHLIGHT));
        }
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.IMarkingViewModelSWIGJNI", isInAndroidSdk = false)
    public static class Marking {
        @Implementation
        protected static void delete_MarkingViewModelNative(long h) {
            NativeCore.remove(h);
        }

        @Implementation
        protected static long MarkingViewModelNative_getLocalParticipantId(long h, MarkingViewModelNative self) {
            return state(h).local.id;
        }

        @Implementation
        protected static long MarkingViewModelNative_AddArrow(long h, MarkingViewModelNative self, long number, long participantId, long color) {
            return state(h).addMarker(0, participantId, number, color).longValue("id");
        }

        @Implementation
        protected static long MarkingViewModelNative_AddDrawing(long h, MarkingViewModelNative self, long participantId, long color) {
            return state(h).addMarker(1, participantId, 0, color).longValue("id");
        }

        @Implementation
        protected static long MarkingViewModelNative_AddFadingArrow(long h, MarkingViewModelNative self, long participantId, long color) {
            return state(h).addMarker(2, participantId, 0, color).longValue("id");
        }

        @Implementation
        protected static long MarkingViewModelNative_AddFadingDrawing(long h, MarkingViewModelNative self, long participantId, long color) {
            return state(h).addMarker(3, participantId, 0, color).longValue("id");
        }

        @Implementation
        protected static void MarkingViewModelNative_registerForMarking(long h, MarkingViewModelNative self, long c, MarkingSignalCallback callback) {
            state(h).marking.register(h, callback);
        }

        @Implementation
        protected static void MarkingViewModelNative_registerForRemoveLastMarker(long h, MarkingViewModelNative self, long c, LongSignalCallback callback) {
            state(h).removeLast.register(h, callback);
        }

        @Implementation
        protected static void MarkingViewModelNative_registerForClearMarking(long h, MarkingViewModelNative self, long c, VoidSignalCallback callback) {
            state(h).clear.register(h, callback);
        }

        @Implementation
        protected static void MarkingViewModelNative_registerForClearMarkingWithParticipantID(long h, MarkingViewModelNative self, long c, LongSignalCallback callback) {
            state(h).clearOfParticipant.register(h, callback);
        }

        @Implementation
        protected static void MarkingViewModelNative_registerForDeleteMarkingWithMarkerID(long h, MarkingViewModelNative self, long c, UnsignedIntSignalCallback callback) {
            state(h).deleteMarker.register(h, callback);
        }

        @Implementation
        protected static void MarkingViewModelNative_registerForMarkerDataChanges(long h, MarkingViewModelNative self, long c, MarkerDataChangesSignalCallback callback) {
            state(h).markerDataChanges.register(h, callback);
        }

        @Implementation
        protected static void MarkingViewModelNative_registerForFreeHandDrawingStarted(long h, MarkingViewModelNative self, long c, FreeHandDrawingSignalCallback callback) {
            state(h).drawingStarted.register(h, callback);
        }

        @Implementation
        protected static void MarkingViewModelNative_registerForFreeHandDrawingPoint(long h, MarkingViewModelNative self, long c, FreeHandDrawingSignalCallback callback) {
            state(h).drawingPoint.register(h, callback);
        }

        @Implementation
        protected static void MarkingViewModelNative_registerForFreeHandDrawingStopped(long h, MarkingViewModelNative self, long c, FreeHandDrawingSignalCallback callback) {
            state(h).drawingStopped.register(h, callback);
        }

        /** forceUpdate: the participants that have a colour already are told at once. */
        @Implementation
        protected static void MarkingViewModelNative_RegisterForParticipantWithColorAdded(long h, MarkingViewModelNative self, long c, ParticipantWithColorSignalCallback callback, boolean forceUpdate) {
            PilotSessionState s = state(h);
            synchronized (s) {
                s.colorAdded.register(h, callback);
                if (forceUpdate) {
                    for (Map.Entry<Long, Integer> e : s.colors.entrySet()) {
                        PilotSessionState.fireColorAdded(java.util.List.of(callback), e.getKey(), e.getValue());
                    }
                }
            }
        }

        @Implementation
        protected static void MarkingViewModelNative_RegisterForParticipantWithColorRemoved(long h, MarkingViewModelNative self, long c, LongSignalCallback callback) {
            state(h).colorRemoved.register(h, callback);
        }

        @Implementation
        protected static void MarkingViewModelNative_SetSessionType(long h, MarkingViewModelNative self, int type) {
            state(h).sessionType = type;
        }

        @Implementation
        protected static void MarkingViewModelNative_selectMarker(long h, MarkingViewModelNative self, int type, long participantId, long markerId) {
            PilotSessionState s = state(h);
            s.select(s.findMarker(participantId, markerId));
        }

        @Implementation
        protected static void MarkingViewModelNative_unselectCurrentObject(long h, MarkingViewModelNative self) {
            state(h).select(null);
        }

        @Implementation
        protected static void MarkingViewModelNative_deleteAllMarkers(long h, MarkingViewModelNative self, boolean own, boolean others) {
            PilotSessionState s = state(h);
            s.removeMarkers(m -> (m.longValue("participantId") == s.local.id) ? own : others);
        }

        @Implementation
        protected static void MarkingViewModelNative_removeMarker(long h, MarkingViewModelNative self, int type, long participantId, long markerId, boolean isLocalUser) {
            state(h).removeMarkers(m -> m.longValue("participantId") == participantId && m.longValue("id") == markerId);
        }
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkingDataARSWIGJNI", isInAndroidSdk = false)
    public static class MarkingData {
        @Implementation
        protected static long new_MarkingDataAR(int type, double x, double y, long participantId, int markingNumber, boolean selectIfExist) {
            return struct("markerType", type, "x", x, "y", y, "participantId", participantId, "number", markingNumber, "selectIfExist", selectIfExist);
        }

        @Implementation
        protected static void delete_MarkingDataAR(long h) {
            NativeCore.remove(h);
        }

        @Implementation
        protected static int MarkingDataAR_markerType_get(long h, MarkingDataAR self) {
            return NativeCore.struct(h).integer("markerType");
        }

        @Implementation
        protected static double MarkingDataAR_x_get(long h, MarkingDataAR self) {
            return dbl(h, "x");
        }

        @Implementation
        protected static double MarkingDataAR_y_get(long h, MarkingDataAR self) {
            return dbl(h, "y");
        }

        @Implementation
        protected static long MarkingDataAR_participantId_get(long h, MarkingDataAR self) {
            return NativeCore.struct(h).longValue("participantId");
        }

        @Implementation
        protected static int MarkingDataAR_markingNumber_get(long h, MarkingDataAR self) {
            return NativeCore.struct(h).integer("number");
        }

        @Implementation
        protected static boolean MarkingDataAR_selectIfExist_get(long h, MarkingDataAR self) {
            return NativeCore.struct(h).bool("selectIfExist");
        }
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.FreeHandDrawingDataSWIGJNI", isInAndroidSdk = false)
    public static class DrawingData {
        @Implementation
        protected static long new_FreeHandDrawingData(int type, double x, double y, long participantId) {
            return struct("markerType", type, "x", x, "y", y, "participantId", participantId);
        }

        @Implementation
        protected static int FreeHandDrawingData_markerType_get(long h, FreeHandDrawingData self) {
            return NativeCore.struct(h).integer("markerType");
        }

        @Implementation
        protected static double FreeHandDrawingData_x_get(long h, FreeHandDrawingData self) {
            return dbl(h, "x");
        }

        @Implementation
        protected static double FreeHandDrawingData_y_get(long h, FreeHandDrawingData self) {
            return dbl(h, "y");
        }

        @Implementation
        protected static long FreeHandDrawingData_participantId_get(long h, FreeHandDrawingData self) {
            return NativeCore.struct(h).longValue("participantId");
        }

        @Implementation
        protected static void delete_FreeHandDrawingData(long h) {
            NativeCore.remove(h);
        }
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantWithColorSWIGJNI", isInAndroidSdk = false)
    public static class ColorData {
        @Implementation
        protected static long new_ParticipantWithColor(long participantId, int color) {
            return struct("participantId", participantId, "color", color);
        }

        @Implementation
        protected static void delete_ParticipantWithColor(long h) {
            NativeCore.remove(h);
        }

        @Implementation
        protected static void ParticipantWithColor_participantId_set(long h, ParticipantWithColor self, long v) {
            NativeCore.struct(h).with("participantId", v);
        }

        @Implementation
        protected static long ParticipantWithColor_participantId_get(long h, ParticipantWithColor self) {
            return NativeCore.struct(h).longValue("participantId");
        }

        @Implementation
        protected static void ParticipantWithColor_color_set(long h, ParticipantWithColor self, int v) {
            NativeCore.struct(h).with("color", v);
        }

        @Implementation
        protected static int ParticipantWithColor_color_get(long h, ParticipantWithColor self) {
            return NativeCore.struct(h).integer("color");
        }
    }

    @Implements(className = "com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkerDataChangesSWIGJNI", isInAndroidSdk = false)
    public static class DataChanges {
        @Implementation
        protected static long MarkerDataChanges_markerId_get(long h, MarkerDataChanges self) {
            return NativeCore.struct(h).longValue("markerId");
        }

        @Implementation
        protected static boolean MarkerDataChanges_hasData_get(long h, MarkerDataChanges self) {
            return NativeCore.struct(h).bool("hasData");
        }

        @Implementation
        protected static void delete_MarkerDataChanges(long h) {
            NativeCore.remove(h);
        }
    }
}
