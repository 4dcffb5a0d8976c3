// Stand-in for the SDK's native core: per-session state of the in-session (pilot) view models.
package standin.nativecore;

import com.ixnevan.arsessioncommonlib.swig.callbacks.ISelectedMarkerDataUpdateSignalCallback;
import com.ixnevan.arsessioncommonlib.swig.callbacks.ISelectedMarkerDataUpdateSignalCallbackSWIGJNI;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkerDataChangesSignalCallbackImpl;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkerDataChangesSignalCallbackImplSWIGJNI;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantWithColorSignalCallbackImpl;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantWithColorSignalCallbackImplSWIGJNI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the core keeps per pilot session for pilotpresenterlib / pilotsessionlib: participants and their
 * marking colours, markers, the video stream, file transfer, recording consent, text recognition,
 * screen sharing. Shared values are the session's cells (same keys for every view model that shows them).
 * A marker is named by (participant id, marker id); the core gives the ids (one increasing series per session).
 */
public final class PilotSessionState {
    public static final String MIC_MUTED = "micMuted";
    public static final String TEXT_RECOGNITION = "textRecognitionEnabled";
    public static final String ZOOM = "zoomLevel";
    public static final String FLASHLIGHT = "flashLightEnabled";
    public static final String SCREEN_SHARING = "screenSharingActive";
    public static final String ANNOTATING = "annotatingSupported";
    public static final String ANNOTATIONS_VISIBLE = "removeAnnotationsVisible";

    /** ParticipantRole values. */
    public static final int PRESENTER = 0, EXPERT = 1, VIEWER = 2;
    /** ParticipantColor values: the local presenter, the first partner, then the others in turn. */
    static final int PILOT_SERVER = 1, PILOT_CLIENT = 2, LAST_COLOR = 8;

    /** Root folder of delivered files (ClassicalFileTransferSetup; one for all sessions). */
    static volatile String rootPath;

    public final NativeCore.Session session;

    // participants (index = order of joining); the first is the local presenter
    final List<Participant> participants = new ArrayList<>();
    final NativeCore.Signal participantAdded = new NativeCore.Signal();
    final NativeCore.Signal participantRemoved = new NativeCore.Signal();
    private long nextParticipantId = 1;
    final Participant local;

    // marking
    final Map<Long, Integer> colors = new LinkedHashMap<>();
    final List<NativeCore.Struct> markers = new ArrayList<>();
    private long nextMarkerId = 1;
    int sessionType;
    NativeCore.Struct selected;
    final NativeCore.Signal marking = new NativeCore.Signal(), removeLast = new NativeCore.Signal(),
            clear = new NativeCore.Signal(), clearOfParticipant = new NativeCore.Signal(),
            deleteMarker = new NativeCore.Signal(), markerDataChanges = new NativeCore.Signal(),
            drawingStarted = new NativeCore.Signal(), drawingPoint = new NativeCore.Signal(),
            drawingStopped = new NativeCore.Signal(), colorAdded = new NativeCore.Signal(),
            colorRemoved = new NativeCore.Signal(), selectedMarkerText = new NativeCore.Signal();

    // video stream
    int appState;
    final int[] maximumResolution = new int[4];
    final NativeCore.Struct debugConfig = new NativeCore.Struct().with("resolutionFactor", 1f);
    long frames, bytes, lastFrameAt, frameInterval;
    int frameWidth, frameHeight;
    final NativeCore.Signal pauseVideo = new NativeCore.Signal(), resumeVideo = new NativeCore.Signal();

    // camera control
    int maxZoomLevel;
    boolean flashlightAvailable;

    // file transfer
    String fileName = "", filePath = "";
    float progress;
    final NativeCore.Signal downloadFinished = new NativeCore.Signal(), downloadProgress = new NativeCore.Signal(),
            downloadAborted = new NativeCore.Signal(), downloadError = new NativeCore.Signal();

    // recording, text recognition, screen sharing
    final NativeCore.Signal recordingRequest = new NativeCore.Signal();
    Boolean recordingConsent;
    final NativeCore.Signal textRecognitionFeature = new NativeCore.Signal();
    boolean hasTextRecognitionFeature;
    final List<String> textsSent = new ArrayList<>();
    final NativeCore.Signal renderRequests = new NativeCore.Signal();
    final float[] viewport = {0, 0, 0, 0, 1}; // width, height, pan x, pan y, zoom
    final List<List<double[]>> annotations = new ArrayList<>();

    private PilotSessionState(NativeCore.Session session) {
        this.session = session;
        local = addParticipant("", "", PRESENTER);
    }

    public static PilotSessionState of(int sessionId) {
        return NativeCore.session(sessionId).state("pilot", PilotSessionState::new);
    }

    public NativeCore.Cell cell(String key) {
        return session.cell(key, key.equals(ZOOM) ? (Object) 0 : (Object) false);
    }

    /** A participant of the session: its live values are cells (NativeLiveDataString / ...Role read them). */
    public static final class Participant {
        public final long id;
        final NativeCore.Cell name, pictureUrl, role;

        Participant(long id, String name, String pictureUrl, int role) {
            this.id = id;
            this.name = new NativeCore.Cell(name);
            this.pictureUrl = new NativeCore.Cell(pictureUrl);
            this.role = new NativeCore.Cell(role);
        }
    }

    synchronized Participant addParticipant(String name, String pictureUrl, int role) {
        Participant p = new Participant(nextParticipantId++, name, pictureUrl, role);
        participants.add(p);
        participantAdded.fire(participants.size() - 1);
        int color = role == PRESENTER ? PILOT_SERVER : Math.min(PILOT_CLIENT + colors.size() - 1, LAST_COLOR);
        colors.put(p.id, color);
        fireColorAdded(colorAdded.callbacks(), p.id, color);
        return p;
    }

    synchronized void removeParticipant(long id) {
        for (int i = 0; i < participants.size(); i++) {
            if (participants.get(i).id == id) {
                participants.remove(i);
                participantRemoved.fire(i);
                colors.remove(id);
                colorRemoved.fire(id);
                return;
            }
        }
    }

    static void fireColorAdded(List<?> callbacks, long participantId, int color) {
        for (Object callback : callbacks) {
            long data = NativeCore.put(new NativeCore.Struct().with("participantId", participantId).with("color", color));
            NativeCore.post(() -> {
                if (NativeCore.isConnected(callback)) {
                    ParticipantWithColorSignalCallbackImplSWIGJNI.SwigDirector_ParticipantWithColorSignalCallbackImpl_PerformCallback(
                            (ParticipantWithColorSignalCallbackImpl) callback, data);
                }
            });
        }
    }

    /** The app names each marker it shows (its own and the remote ones) with the id the core gives. */
    synchronized NativeCore.Struct addMarker(int type, long participantId, long number, long colorARGB) {
        NativeCore.Struct marker = new NativeCore.Struct().with("markerType", type).with("participantId", participantId)
                .with("number", number).with("colorARGB", colorARGB).with("id", nextMarkerId++).with("text", "");
        markers.add(marker);
        return marker;
    }

    synchronized NativeCore.Struct findMarker(long participantId, long id) {
        for (NativeCore.Struct m : markers) {
            if (m.longValue("participantId") == participantId && m.longValue("id") == id) {
                return m;
            }
        }
        return null;
    }

    /** Removes the markers that match; a removed selected marker is reported as no longer alive. */
    synchronized void removeMarkers(java.util.function.Predicate<NativeCore.Struct> which) {
        markers.removeIf(which);
        if (selected != null && !markers.contains(selected)) {
            select(null);
        }
    }

    /** Tells the MarkerData view models about the selected marker (null: nothing selected). */
    synchronized void select(NativeCore.Struct marker) {
        selected = marker;
        NativeCore.Struct data = new NativeCore.Struct().with("markerAlive", marker != null);
        if (marker != null) {
            long number = marker.longValue("number"); // numbered arrows
            data.with("text", marker.string("text")).with("hasNumber", number > 0).with("digit", number)
                    .with("colorARGB", marker.longValue("colorARGB"));
        }
        long handle = NativeCore.put(data);
        selectedMarkerText.<ISelectedMarkerDataUpdateSignalCallback>each(callback ->
                ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.SwigDirector_ISelectedMarkerDataUpdateSignalCallback_PerformCallback(callback, handle));
    }

    void fireMarkerDataChanged(long markerId, boolean hasData) {
        long handle = NativeCore.put(new NativeCore.Struct().with("markerId", markerId).with("hasData", hasData));
        markerDataChanges.<MarkerDataChangesSignalCallbackImpl>each(callback ->
                MarkerDataChangesSignalCallbackImplSWIGJNI.SwigDirector_MarkerDataChangesSignalCallbackImpl_PerformCallback(callback, handle));
    }
}
