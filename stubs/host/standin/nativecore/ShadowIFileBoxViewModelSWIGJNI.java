// Stand-in for the SDK's native core: a session's file box (items added and removed, the item list).
package standin.nativecore;

import com.ixnevan.sdk.screensharing.internal.IFileBoxItemViewModelVector;
import com.ixnevan.sdk.screensharing.internal.IFileBoxViewModel;
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.ixnevan.sdk.screensharing.internal.IFileBoxViewModelSWIGJNI", isInAndroidSdk = false)
public class ShadowIFileBoxViewModelSWIGJNI {
    /** The items of the session's file box: structs {id, name, size, path, own, state, content}. */
    public static List<NativeCore.Struct> items(NativeCore.Session session) {
        return session.state("fileBox", s -> new CopyOnWriteArrayList<>());
    }

    public static NativeCore.Struct item(NativeCore.Session session, long id) {
        for (NativeCore.Struct item : items(session)) {
            if (item.longValue("id") == id) {
                return item;
            }
        }
        return null;
    }

    public static void add(NativeCore.Session session, NativeCore.Struct item) {
        AtomicLong ids = session.state("fileBoxIds", s -> new AtomicLong(1));
        long id = ids.getAndIncrement();
        item.with("id", id).with("stateSignal", new NativeCore.Signal()).with("progressSignal", new NativeCore.Signal());
        items(session).add(item);
        session.signal("fileItemAdded").fire(id);
    }

    public static void remove(NativeCore.Session session, NativeCore.Struct item) {
        if (items(session).remove(item)) {
            session.signal("fileItemRemoved").fire(item.longValue("id"));
        }
    }

    private static NativeCore.Session session(long h) {
        return NativeCore.get(h);
    }

    @Implementation
    protected static void delete_IFileBoxViewModel(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static long IFileBoxViewModel_GetFileBoxItems(long h, IFileBoxViewModel self) {
        List<Long> handles = new ArrayList<>();
        for (NativeCore.Struct item : items(session(h))) {
            handles.add(NativeCore.put(item));
        }
        return NativeCore.put(handles);
    }

    @Implementation
    protected static long IFileBoxViewModel_GetFileBoxItemById(long h, IFileBoxViewModel self, long id) {
        NativeCore.Struct item = item(session(h), id);
        return item == null ? 0 : NativeCore.put(item);
    }

    @Implementation
    protected static void IFileBoxViewModel_RegisterForItemAdded(long h, IFileBoxViewModel self, long c, UnsignedIntSignalCallback callback) {
        session(h).signal("fileItemAdded").register(h, callback);
    }

    @Implementation
    protected static void IFileBoxViewModel_RegisterForItemRemoved(long h, IFileBoxViewModel self, long c, UnsignedIntSignalCallback callback) {
        session(h).signal("fileItemRemoved").register(h, callback);
    }

    private static List<Long> vector(long h) {
        return NativeCore.get(h);
    }

    @Implementation
    protected static long IFileBoxItemViewModelVector_doGet(long h, IFileBoxItemViewModelVector self, int index) {
        return NativeCore.put(NativeCore.get(vector(h).get(index)));
    }

    @Implementation
    protected static int IFileBoxItemViewModelVector_doSize(long h, IFileBoxItemViewModelVector self) {
        return vector(h).size();
    }

    @Implementation
    protected static boolean IFileBoxItemViewModelVector_isEmpty(long h, IFileBoxItemViewModelVector self) {
        return vector(h).isEmpty();
    }

    @Implementation
    protected static void delete_IFileBoxItemViewModelVector(long h) {
        for (Long item : vector(h)) {
            NativeCore.remove(item);
        }
        NativeCore.remove(h);
    }
}
