// Stand-in for the SDK's native core (the vendor's session broker, loaded by ScreenSharingSdk): handles, sessions, value cells, upcalls.
package standin.nativecore;

import android.os.Handler;
import android.os.Looper;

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
 * - {@link Cell}: one value, many listeners; {@link Signal}: registered director callbacks.
 *   Both call back through the SwigDirector_* methods, posted to the main looper ({@link #post}).
 * - {@link Struct}: the fields behind SWIG struct getters/setters (new_X = put(new Struct())).
 * - {@link #sessionStarted}/{@link #sessionEnded}: listeners of the session life cycle.
 */
public final class NativeCore {
    private static final AtomicLong nextHandle = new AtomicLong(0x1000);
    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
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
    }

    /** Upcalls reach Java on the main thread, as from the native core's dispatcher. */
    public static void post(Runnable upcall) {
        new Handler(Looper.getMainLooper()).post(upcall);
    }

    public static Session session(int id) {
        return sessions.computeIfAbsent(id, Session::new);
    }

    public static void forget(int sessionId) {
        sessions.remove(sessionId);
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

        public synchronized void listen(SignalCallbackBase listener) {
            listeners.add(listener);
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

        public synchronized void register(SignalCallbackBase callback) {
            callbacks.add(callback);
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
            put(field, value);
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
    }
}
