// Stand-in for the SDK's native core: what the expert's side does inside a running pilot session (for tests and tries).
package standin.nativecore;

import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.FreeHandDrawingSignalCallbackImpl;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.FreeHandDrawingSignalCallbackImplSWIGJNI;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkingSignalCallbackImpl;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkingSignalCallbackImplSWIGJNI;
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.IDeliverFileErrorSignalCallback;
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.IDeliverFileErrorSignalCallbackSWIGJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each call acts on a session that the remote side has started (so only behind the token check) and fires
 * what the core would. Marker types are MarkerTypeNative values, roles PilotSessionState.PRESENTER/EXPERT/VIEWER.
 */
public final class PilotRemoteSide {
    private PilotRemoteSide() {
    }

    static PilotSessionState live(int sessionId) {
        if (!NativeCore.session(sessionId).active) {
            throw new IllegalStateException("no running session " + sessionId);
        }
        return PilotSessionState.of(sessionId);
    }

    /** A participant joins; returns its id. */
    public static long addParticipant(int sessionId, String name, String pictureUrl, int role) {
        return live(sessionId).addParticipant(name, pictureUrl, role).id;
    }

    public static void removeParticipant(int sessionId, long participantId) {
        live(sessionId).removeParticipant(participantId);
    }

    /**
     * Places a marker (arrow, emoji, text, gif ...) at (x, y) of the picture; number is the arrow's number or
     * the emoji's index. The app shows it and names it through the marking view model (see {@link #markers}).
     */
    public static void placeMarker(int sessionId, long participantId, int markerType, double x, double y, int number) {
        PilotSessionState s = live(sessionId);
        long data = PresenterShadows.struct("markerType", markerType, "x", x, "y", y, "participantId", participantId, "number", number);
        s.marking.<MarkingSignalCallbackImpl>each(callback ->
                MarkingSignalCallbackImplSWIGJNI.SwigDirector_MarkingSignalCallbackImpl_PerformCallback(callback, data));
    }

    /** Draws a free-hand line through the points (x0, y0, x1, y1, ...): started, each point, stopped. */
    public static void draw(int sessionId, long participantId, int markerType, double... points) {
        PilotSessionState s = live(sessionId);
        for (int i = 0; i < points.length; i += 2) {
            NativeCore.Signal signal = i == 0 ? s.drawingStarted : i + 2 >= points.length ? s.drawingStopped : s.drawingPoint;
            long data = PresenterShadows.struct("markerType", markerType, "x", points[i], "y", points[i + 1], "participantId", participantId);
            signal.<FreeHandDrawingSignalCallbackImpl>each(callback ->
                    FreeHandDrawingSignalCallbackImplSWIGJNI.SwigDirector_FreeHandDrawingSignalCallbackImpl_PerformCallback(callback, data));
        }
    }

    /** Gives a marker a text (empty: none); a selected marker shows it at once. */
    public static void setMarkerText(int sessionId, long markerId, String text) {
        PilotSessionState s = live(sessionId);
        synchronized (s) {
            for (NativeCore.Struct m : s.markers) {
                if (m.longValue("id") == markerId) {
                    m.with("text", text);
                    s.fireMarkerDataChanged(markerId, !text.isEmpty());
                    if (m == s.selected) {
                        s.select(m);
                    }
                }
            }
        }
    }

    public static void removeLastMarker(int sessionId, long participantId) {
        PilotSessionState s = live(sessionId);
        synchronized (s) {
            NativeCore.Struct last = null;
            for (NativeCore.Struct m : s.markers) {
                if (m.longValue("participantId") == participantId) {
                    last = m;
                }
            }
            NativeCore.Struct gone = last;
            s.removeMarkers(m -> m == gone);
        }
        s.removeLast.fire(participantId);
    }

    /** Clears all markers. */
    public static void clearMarkers(int sessionId) {
        PilotSessionState s = live(sessionId);
        s.removeMarkers(m -> true);
        s.clear.fire(null);
    }

    /** Clears the markers of one participant. */
    public static void clearMarkers(int sessionId, long participantId) {
        PilotSessionState s = live(sessionId);
        s.removeMarkers(m -> m.longValue("participantId") == participantId);
        s.clearOfParticipant.fire(participantId);
    }

    public static void deleteMarker(int sessionId, long markerId) {
        PilotSessionState s = live(sessionId);
        s.removeMarkers(m -> m.longValue("id") == markerId);
        s.deleteMarker.fire(markerId);
    }

    /** The markers the app has named (its own and the remote ones): markerType, participantId, number, colorARGB, id, text. */
    public static List<Map<String, Object>> markers(int sessionId) {
        PilotSessionState s = live(sessionId);
        synchronized (s) {
            return new ArrayList<>(s.markers);
        }
    }

    /**
     * Delivers a file: written under the root path the app set (SetRootPath) in chunks, each reported as
     * progress in percent, then finished. Without a root path, or when it can't be written: error DriveAccessDenied.
     */
    public static File deliverFile(int sessionId, String name, byte[] content) {
        PilotSessionState s = live(sessionId);
        String root = PilotSessionState.rootPath;
        File file = root == null ? null : new File(root, name);
        synchronized (s) {
            s.fileName = name;
            s.filePath = file == null ? "" : file.getAbsolutePath();
            s.progress = 0f;
        }
        try {
            if (file == null) {
                throw new IOException("no root path");
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                int chunk = 4096;
                for (int done = 0; done < content.length || done == 0; ) {
                    int n = Math.min(chunk, content.length - done);
                    out.write(content, done, n);
                    done += n;
                    int percent = content.length == 0 ? 100 : (int) (100L * done / content.length);
                    s.progress = percent / 100f;
                    s.downloadProgress.fire(percent);
                    if (n == 0) {
                        break;
                    }
                }
            }
        } catch (IOException e) {
            s.downloadError.<IDeliverFileErrorSignalCallback>each(callback ->
                    IDeliverFileErrorSignalCallbackSWIGJNI.SwigDirector_IDeliverFileErrorSignalCallback_PerformCallback(callback, 2));
            return null;
        }
        s.downloadFinished.fire(null);
        return file;
    }

    public static void pauseVideo(int sessionId) {
        live(sessionId).pauseVideo.fire(null);
    }

    public static void resumeVideo(int sessionId) {
        live(sessionId).resumeVideo.fire(null);
    }

    /** Frames the stream has sent. */
    public static long framesReceived(int sessionId) {
        return live(sessionId).frames;
    }

    /** The expert shares its screen (annotating is possible while it does) or stops; stopping clears the annotations. */
    public static void setScreenSharing(int sessionId, boolean on) {
        PilotSessionState s = live(sessionId);
        if (!on) {
            synchronized (s) {
                s.annotations.clear();
            }
            s.cell(PilotSessionState.ANNOTATIONS_VISIBLE).set(false);
        }
        s.cell(PilotSessionState.ANNOTATING).set(on);
        s.cell(PilotSessionState.SCREEN_SHARING).set(on);
    }

    /** The annotation strokes drawn on the shared screen, each a list of {x, y}. */
    public static List<List<double[]>> annotations(int sessionId) {
        PilotSessionState s = live(sessionId);
        synchronized (s) {
            return new ArrayList<>(s.annotations);
        }
    }

    /** The expert's client offers text recognition (the toolbar then shows its switch). */
    public static void offerTextRecognition(int sessionId) {
        PilotSessionState s = live(sessionId);
        synchronized (s) {
            s.hasTextRecognitionFeature = true;
        }
        s.textRecognitionFeature.fire(null);
    }

    /** The expert switches text recognition on or off. */
    public static void setTextRecognition(int sessionId, boolean on) {
        live(sessionId).cell(PilotSessionState.TEXT_RECOGNITION).set(on);
    }

    /** The texts the presenter sent. */
    public static List<String> textsReceived(int sessionId) {
        PilotSessionState s = live(sessionId);
        synchronized (s) {
            return new ArrayList<>(s.textsSent);
        }
    }

    /** Asks the presenter for consent to record; the answer is {@link #recordingConsent}. */
    public static void askRecordingConsent(int sessionId) {
        PilotSessionState s = live(sessionId);
        s.recordingConsent = null;
        s.recordingRequest.fire(null);
    }

    /** The presenter's answer: true / false, null while none. */
    public static Boolean recordingConsent(int sessionId) {
        return live(sessionId).recordingConsent;
    }

    public static void setZoom(int sessionId, int level) {
        live(sessionId).cell(PilotSessionState.ZOOM).set(level);
    }

    public static void setTorch(int sessionId, boolean on) {
        live(sessionId).cell(PilotSessionState.FLASHLIGHT).set(on);
    }
}
