// Stand-in for the SDK's native core (the vendor's session broker, loaded by ScreenSharingSdk): handles, sessions, value cells, upcalls.
package standin.nativecore;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixnevan.sdk.screensharing.internal.AccessControlCallbackImpl;
import com.ixnevan.sdk.screensharing.internal.AccessControlCallbackImplSWIGJNI;
import com.ixnevan.sdk.screensharing.internal.AuthenticationCallbackImpl;
import com.ixnevan.sdk.screensharing.internal.AuthenticationCallbackImplSWIGJNI;
import com.ixnevan.sdk.screensharing.internal.ErrorCallbackImpl;
import com.ixnevan.sdk.screensharing.internal.ErrorCallbackImplSWIGJNI;
import com.ixnevan.sdk.screensharing.internal.LoggingCallbackImpl;
import com.ixnevan.sdk.screensharing.internal.LoggingCallbackImplSWIGJNI;
import com.ixnevan.sdk.screensharing.internal.MicrophoneStateCallbackImpl;
import com.ixnevan.sdk.screensharing.internal.MicrophoneStateCallbackImplSWIGJNI;
import com.ixnevan.sdk.screensharing.internal.OnlineStateCallbackImpl;
import com.ixnevan.sdk.screensharing.internal.OnlineStateCallbackImplSWIGJNI;
import com.ixnevan.sdk.screensharing.internal.SessionCallbackImpl;
import com.ixnevan.sdk.screensharing.internal.SessionCallbackImplSWIGJNI;
import com.ixnevan.swigcallbacklib.BoolSignalCallbackImpl;
import com.ixnevan.swigcallbacklib.BoolSignalCallbackImplSWIGJNI;
import com.ixnevan.swigcallbacklib.DoubleSignalCallbackImpl;
import com.ixnevan.swigcallbacklib.DoubleSignalCallbackImplSWIGJNI;
import com.ixnevan.swigcallbacklib.IntSignalCallbackImpl;
import com.ixnevan.swigcallbacklib.IntSignalCallbackImplSWIGJNI;
import com.ixnevan.swigcallbacklib.LongSignalCallbackImpl;
import com.ixnevan.swigcallbacklib.LongSignalCallbackImplSWIGJNI;
import com.ixnevan.swigcallbacklib.SignalCallbackBase;
import com.ixnevan.swigcallbacklib.StringSignalCallbackImpl;
import com.ixnevan.swigcallbacklib.StringSignalCallbackImplSWIGJNI;
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallbackImpl;
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallbackImplSWIGJNI;
import com.ixnevan.swigcallbacklib.VoidSignalCallbackImpl;
import com.ixnevan.swigcallbacklib.VoidSignalCallbackImplSWIGJNI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The core behind the Robolectric shadows of the *SWIGJNI classes (Shadow*.java beside it).
 * Extension points for further native view models:
 * - {@link #put}/{@link #get}/{@link #remove}: one handle registry (long -> Java object) for every
 *   class; a getter that hands out a new owning wrapper returns {@code put(obj)} each call, delete_* removes.
 * - {@link Session}: per-session state, found by id ({@link #session(int)}); {@code cell(key, initial)}
 *   is a named value shared by all view models of the session (NativeLiveData* read it through
 *   {@link #cellHandle}), {@code state(key, init)} keeps any other per-session object (lists, models).
 * - {@link Cell}: one value, many listeners; {@link Signal}: registered director callbacks. Each registration
 *   names the handle it came through; removing that handle (delete_*) drops it, as the core does.
 *   Both call back through the SwigDirector_* methods, posted to the main looper ({@link #post}).
 * - {@link Struct}: the fields behind SWIG struct getters/setters (new_X = put(new Struct())).
 * - Cells the SDK already keeps per session: "micMuted", "audioPermission" (bool); signals:
 *   "micState", "touchInput", "keyInput", "mouseInput", "accessTimedOut", "fileItemAdded/Removed".
 * - A new shadow class goes into src/test/resources/robolectric.properties (shadows=...).
 * - {@link #sessionStarted}/{@link #sessionEnded}: listeners of the session life cycle.
 * - {@link Sdk}: the broker side of the SDK instance (licence token, sessions, the SDK's directors);
 *   {@link RemoteSide} acts as the partner on it.
 */
public final class NativeCore {
    private static final AtomicLong nextHandle = new AtomicLong(0x1000);
    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    /** What removing a handle undoes: the callbacks registered through it. */
    private static final Map<Long, List<Runnable>> registrations = new ConcurrentHashMap<>();
    private static final AtomicInteger nextSessionId = new AtomicInteger(1);
    private static final Set<Object> disconnected = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));
    /** Run with each session that starts / ends (by any way). */
    public static final List<Consumer<Session>> sessionStarted = new ArrayList<>();
    public static final List<Consumer<Session>> sessionEnded = new ArrayList<>();

    private NativeCore() {
    }

    public static long put(Object peer) {
        long handle = nextHandle.getAndIncrement();
        handles.put(handle, Objects.requireNonNull(peer));
        return handle;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(long handle) {
        return (T) handles.get(handle);
    }

    public static void remove(long handle) {
        handles.remove(handle);
        List<Runnable> dropped = registrations.remove(handle);
        if (dropped != null) {
            dropped.forEach(Runnable::run);
        }
    }

    /** Adds a callback to a Cell's or Signal's list (guarded by owner) until the handle it came through is removed. */
    private static void addThrough(long handle, Object owner, List<SignalCallbackBase> list, SignalCallbackBase callback) {
        synchronized (owner) {
            list.add(callback);
        }
        registrations.computeIfAbsent(handle, h -> Collections.synchronizedList(new ArrayList<>())).add(() -> {
            synchronized (owner) {
                list.remove(callback);
            }
        });
    }

    /** Upcalls reach Java on the main thread, as from the native core's dispatcher. */
    public static void post(Runnable upcall) {
        new Handler(Looper.getMainLooper()).post(upcall);
    }

    public static Session session(int id) {
        return sessions.computeIfAbsent(id, Session::new);
    }

    /** A session id no session has had. */
    public static int newSessionId() {
        int id;
        do {
            id = nextSessionId.getAndIncrement();
        } while (sessions.containsKey(id));
        return id;
    }

    public static void disconnect(Object callback) {
        disconnected.add(callback);
    }

    public static boolean isConnected(Object callback) {
        return !disconnected.contains(callback);
    }

    /** Calls a swigcallbacklib callback through its director, on the main looper. */
    public static void upcall(SignalCallbackBase callback, Object value) {
        post(() -> {
            if (!isConnected(callback)) {
                return;
            }
            if (callback instanceof VoidSignalCallbackImpl) {
                VoidSignalCallbackImplSWIGJNI.SwigDirector_VoidSignalCallbackImpl_PerformCallback((VoidSignalCallbackImpl) callback);
            } else if (callback instanceof BoolSignalCallbackImpl) {
                BoolSignalCallbackImplSWIGJNI.SwigDirector_BoolSignalCallbackImpl_PerformCallback((BoolSignalCallbackImpl) callback, (Boolean) value);
            } else if (callback instanceof IntSignalCallbackImpl) {
                IntSignalCallbackImplSWIGJNI.SwigDirector_IntSignalCallbackImpl_PerformCallback((IntSignalCallbackImpl) callback, ((Number) value).intValue());
            } else if (callback instanceof UnsignedIntSignalCallbackImpl) {
                UnsignedIntSignalCallbackImplSWIGJNI.SwigDirector_UnsignedIntSignalCallbackImpl_PerformCallback((UnsignedIntSignalCallbackImpl) callback, ((Number) value).longValue());
            } else if (callback instanceof LongSignalCallbackImpl) {
                LongSignalCallbackImplSWIGJNI.SwigDirector_LongSignalCallbackImpl_PerformCallback((LongSignalCallbackImpl) callback, ((Number) value).longValue());
            } else if (callback instanceof DoubleSignalCallbackImpl) {
                DoubleSignalCallbackImplSWIGJNI.SwigDirector_DoubleSignalCallbackImpl_PerformCallback((DoubleSignalCallbackImpl) callback, ((Number) value).doubleValue());
            } else if (callback instanceof StringSignalCallbackImpl) {
                StringSignalCallbackImplSWIGJNI.SwigDirector_StringSignalCallbackImpl_PerformCallback((StringSignalCallbackImpl) callback, String.valueOf(value));
            } else {
                throw new IllegalArgumentException("no director for " + callback.getClass());
            }
        });
    }

    /** A fresh handle for the NativeLiveData* wrapper of a session's cell. */
    public static long cellHandle(int sessionId, String key, Object initial) {
        return put(session(sessionId).cell(key, initial));
    }

    /** One value, many listeners (VoidSignalCallbacks of NativeLiveData*). Strings are never null; a Size is packed w<<32|h. */
    public static final class Cell {
        private Object value;
        private final List<SignalCallbackBase> listeners = new ArrayList<>();

        public Cell(Object initial) {
            value = initial;
        }

        public synchronized Object value() {
            return value;
        }

        public boolean bool() {
            return (Boolean) value();
        }

        public int integer() {
            return ((Number) value()).intValue();
        }

        public long longValue() {
            return ((Number) value()).longValue();
        }

        public String string() {
            return String.valueOf(value());
        }

        public void listen(long through, SignalCallbackBase listener) {
            addThrough(through, this, listeners, listener);
        }

        /** Sets the value; on change every listener is told on the main looper. */
        public void set(Object newValue) {
            List<SignalCallbackBase> told;
            synchronized (this) {
                if (Objects.equals(value, newValue)) {
                    return;
                }
                value = newValue;
                told = new ArrayList<>(listeners);
            }
            for (SignalCallbackBase listener : told) {
                upcall(listener, null);
            }
        }
    }

    /** Director callbacks registered for one signal. */
    public static final class Signal {
        private final List<SignalCallbackBase> callbacks = new ArrayList<>();

        public void register(long through, SignalCallbackBase callback) {
            addThrough(through, this, callbacks, callback);
        }

        public synchronized List<SignalCallbackBase> callbacks() {
            return new ArrayList<>(callbacks);
        }

        /** Fires a swigcallbacklib signal with its value (null for void). */
        public void fire(Object value) {
            for (SignalCallbackBase callback : callbacks()) {
                upcall(callback, value);
            }
        }

        /** Fires any other director type: each call runs on the main looper. */
        public <T extends SignalCallbackBase> void each(Consumer<T> call) {
            for (SignalCallbackBase callback : callbacks()) {
                @SuppressWarnings("unchecked") T typed = (T) callback;
                post(() -> {
                    if (isConnected(typed)) {
                        call.accept(typed);
                    }
                });
            }
        }
    }

    /** The fields of a SWIG struct (SessionData, LoggingData, MarkerData ...). */
    public static final class Struct extends ConcurrentHashMap<String, Object> {
        public Struct with(String field, Object value) {
            if (value == null) {
                remove(field);
            } else {
                put(field, value);
            }
            return this;
        }

        public boolean bool(String field) {
            return (Boolean) getOrDefault(field, false);
        }

        public int integer(String field) {
            return ((Number) getOrDefault(field, 0)).intValue();
        }

        public long longValue(String field) {
            return ((Number) getOrDefault(field, 0L)).longValue();
        }

        public String string(String field) {
            return (String) getOrDefault(field, "");
        }
    }

    public static Struct struct(long handle) {
        return get(handle);
    }

    /** What the core keeps per session id. */
    public static final class Session {
        public final int id;
        public volatile boolean active;
        public volatile boolean pilot;
        private final Map<String, Cell> cells = new HashMap<>();
        private final Map<String, Object> state = new HashMap<>();

        Session(int id) {
            this.id = id;
        }

        public synchronized Cell cell(String key, Object initial) {
            return cells.computeIfAbsent(key, k -> new Cell(initial));
        }

        @SuppressWarnings("unchecked")
        public synchronized <T> T state(String key, Function<Session, T> init) {
            return (T) state.computeIfAbsent(key, k -> init.apply(this));
        }

        public Signal signal(String key) {
            return state(key, s -> new Signal());
        }
    }

    /** The SDK instance the last factory call made; RemoteSide acts on it. */
    public static volatile Sdk sdk;

    /** Access-control rules and answers (AccessControlOption / AccessType order). */
    public static final int ALLOW = 0, AFTER_CONFIRMATION = 1, DENY = 2;
    /** Microphone state (MicrophoneState order). */
    public static final int MIC_DISABLED = 0, MIC_ON = 1, MIC_OFF = 2;

    /** The broker side of one SDK instance: licence token, network, partner, sessions. */
    public static final class Sdk {
        public final String dataDir;
        public final ErrorCallbackImpl error;
        public final AuthenticationCallbackImpl authentication;
        public final SessionCallbackImpl sessions;
        public final OnlineStateCallbackImpl onlineState;
        public final AccessControlCallbackImpl accessControl;
        public final LoggingCallbackImpl logging;
        public volatile String token;
        public final int[] rules = new int[3];
        public volatile boolean micInitiallyMuted;
        public volatile int online = -1;
        public volatile Session current;
        /** Pilot flag of the partner's pending authentication request; null when none is pending. */
        public volatile Boolean pendingAuthentication;
        /** Access type of the pending access-control request, -1 when none. */
        public volatile int pendingAccess = -1;
        public volatile long accessDeadline;
        public final boolean[] granted = new boolean[3];

        public Sdk(String dataDir, String token, Object error, Object authentication, Object sessions,
                   Object onlineState, Object accessControl, Object logging, boolean micInitiallyMuted) {
            this.dataDir = dataDir;
            this.token = token;
            this.error = (ErrorCallbackImpl) error;
            this.authentication = (AuthenticationCallbackImpl) authentication;
            this.sessions = (SessionCallbackImpl) sessions;
            this.onlineState = (OnlineStateCallbackImpl) onlineState;
            this.accessControl = (AccessControlCallbackImpl) accessControl;
            this.logging = (LoggingCallbackImpl) logging;
            this.micInitiallyMuted = micInitiallyMuted;
        }

        public void log(int priority, String message) {
            if (logging == null) {
                return;
            }
            long data = put(new Struct().with("prio", priority).with("tag", "SdkCore").with("msg", message));
            post(() -> {
                LoggingCallbackImplSWIGJNI.SwigDirector_LoggingCallbackImpl_PerformCallback(logging, data);
                remove(data);
            });
        }

        /** Error codes in SdkError order: 0 TOKEN_INVALID, 1-3 SESSION_CODE_*, 4-7 SHAREFILES_*, 8 NETWORK_ERROR. */
        public void error(int code) {
            log(Log.ERROR, "error " + code);
            post(() -> ErrorCallbackImplSWIGJNI.SwigDirector_ErrorCallbackImpl_PerformCallback(error, code));
        }

        /** 0 OFFLINE, 1 ONLINE, 2 CONNECTED; told only on change. */
        public void setOnline(int state) {
            if (online == state) {
                return;
            }
            online = state;
            post(() -> OnlineStateCallbackImplSWIGJNI.SwigDirector_OnlineStateCallbackImpl_PerformCallback(onlineState, state));
        }

        /** The licence token is checked before any session code: no token is valid here. */
        public void connect(int sessionCode) {
            log(Log.INFO, "connect to session code " + sessionCode);
            log(Log.ERROR, "licence token refused");
            error(0);
        }

        public void authenticate(String partnerName, boolean pilot) {
            pendingAuthentication = pilot;
            long data = put(new Struct().with("showDialog", true).with("partnerName", partnerName)
                    .with("partnerAccountPictureUrl", ""));
            post(() -> AuthenticationCallbackImplSWIGJNI.SwigDirector_AuthenticationCallbackImpl_PerformCallback(authentication, data));
        }

        public void cancelAuthentication() {
            pendingAuthentication = null;
            long data = put(new Struct().with("showDialog", false).with("partnerName", "")
                    .with("partnerAccountPictureUrl", ""));
            post(() -> AuthenticationCallbackImplSWIGJNI.SwigDirector_AuthenticationCallbackImpl_PerformCallback(authentication, data));
        }

        public void authenticationResult(boolean accepted) {
            Boolean pilot = pendingAuthentication;
            pendingAuthentication = null;
            if (pilot == null) {
                return;
            }
            log(Log.INFO, accepted ? "partner accepted" : "partner declined");
            if (accepted) {
                startSession(pilot);
            }
        }

        public Session startSession(boolean pilot) {
            if (current != null) {
                return current;
            }
            Session session = session(newSessionId());
            session.pilot = pilot;
            session.active = true;
            session.cell("micMuted", micInitiallyMuted);
            java.util.Arrays.fill(granted, false);
            current = session;
            log(Log.INFO, "session " + session.id + " started");
            setOnline(2);
            tellSession(session);
            for (Consumer<Session> listener : new ArrayList<>(sessionStarted)) {
                listener.accept(session);
            }
            return session;
        }

        public void endSession(Session session) {
            if (session == null || current != session) {
                return;
            }
            current = null;
            session.active = false;
            pendingAccess = -1;
            log(Log.INFO, "session " + session.id + " ended");
            tellSession(session);
            setOnline(1);
            for (Consumer<Session> listener : new ArrayList<>(sessionEnded)) {
                listener.accept(session);
            }
        }

        private void tellSession(Session session) {
            long data = put(new Struct().with("sessionId", session.id).with("isSessionActive", session.active)
                    .with("isPilotSession", session.pilot));
            post(() -> SessionCallbackImplSWIGJNI.SwigDirector_SessionCallbackImpl_PerformCallback(sessions, data));
        }

        /** Rule 0 Allow / 1 AfterConfirmation / 2 Deny of the access type; true when access is (now) granted. */
        public boolean requestAccess(int accessType) {
            int rule = rules[accessType];
            if (rule == AFTER_CONFIRMATION && !granted[accessType]) {
                pendingAccess = accessType;
                accessDeadline = android.os.SystemClock.uptimeMillis() + 30_000;
                post(() -> AccessControlCallbackImplSWIGJNI.SwigDirector_AccessControlCallbackImpl_PerformCallback(accessControl, accessType));
                return false;
            }
            return rule == ALLOW || granted[accessType];
        }

        public void accessResult(boolean allowed) {
            if (pendingAccess >= 0) {
                granted[pendingAccess] = allowed;
                pendingAccess = -1;
            }
        }

        public long remainingAccessTime() {
            return pendingAccess < 0 ? 0 : Math.max(0, accessDeadline - android.os.SystemClock.uptimeMillis());
        }

        /** The pending request runs out: its timeout callbacks are told. */
        public void timeOutAccessRequest() {
            if (pendingAccess >= 0 && current != null) {
                pendingAccess = -1;
                current.signal("accessTimedOut").fire(null);
            }
        }

        /** Microphone state: DISABLED until audio permission, then OFF while muted, else ON. */
        public static int micState(Session session) {
            if (!session.cell("audioPermission", false).bool()) {
                return MIC_DISABLED;
            }
            return session.cell("micMuted", false).bool() ? MIC_OFF : MIC_ON;
        }

        public static void setMicMuted(Session session, boolean muted) {
            session.cell("micMuted", muted).set(muted);
            tellMicState(session);
        }

        public static void grantAudioPermission(Session session) {
            session.cell("audioPermission", true).set(true);
            tellMicState(session);
        }

        private static void tellMicState(Session session) {
            int state = micState(session);
            session.signal("micState").<MicrophoneStateCallbackImpl>each(callback ->
                    MicrophoneStateCallbackImplSWIGJNI.SwigDirector_MicrophoneStateCallbackImpl_PerformCallback(callback, state));
        }
    }
}
