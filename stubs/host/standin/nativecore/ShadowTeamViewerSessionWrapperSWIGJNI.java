// Stand-in for the SDK's native core: a running session (microphone, access control, screen, input, file box) and WStringVector.
package standin.nativecore;

import com.ixnevan.sdk.screensharing.internal.KeyInputCallback;
import com.ixnevan.sdk.screensharing.internal.MicrophoneStateCallback;
import com.ixnevan.sdk.screensharing.internal.MouseInputCallback;
import com.ixnevan.sdk.screensharing.internal.TeamViewerSessionWrapper;
import com.ixnevan.sdk.screensharing.internal.TouchInputCallback;
import com.ixnevan.sdk.screensharing.internal.WStringVector;
import com.ixnevan.swigcallbacklib.VoidSignalCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(className = "com.ixnevan.sdk.screensharing.internal.TeamViewerSessionWrapperSWIGJNI", isInAndroidSdk = false)
public class ShadowTeamViewerSessionWrapperSWIGJNI {
    private static NativeCore.Session session(long h) {
        return NativeCore.get(h);
    }

    @Implementation
    protected static void delete_TeamViewerSessionWrapper(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static void TeamViewerSessionWrapper_RegisterForTouchInput(long h, TeamViewerSessionWrapper self, long c, TouchInputCallback callback) {
        session(h).signal("touchInput").register(h, callback);
    }

    @Implementation
    protected static void TeamViewerSessionWrapper_RegisterForKeyInput(long h, TeamViewerSessionWrapper self, long c, KeyInputCallback callback) {
        session(h).signal("keyInput").register(h, callback);
    }

    @Implementation
    protected static void TeamViewerSessionWrapper_RegisterForMouseInput(long h, TeamViewerSessionWrapper self, long c, MouseInputCallback callback) {
        session(h).signal("mouseInput").register(h, callback);
    }

    @Implementation
    protected static void TeamViewerSessionWrapper_RegisterForMicrophoneStateChange(long h, TeamViewerSessionWrapper self, long c, MicrophoneStateCallback callback) {
        session(h).signal("micState").register(h, callback);
    }

    @Implementation
    protected static void TeamViewerSessionWrapper_RegisterForAccessControlRequestTimedOut(long h, TeamViewerSessionWrapper self, long c, VoidSignalCallback callback) {
        session(h).signal("accessTimedOut").register(h, callback);
    }

    @Implementation
    protected static void TeamViewerSessionWrapper_OnAccessControlResult(long h, TeamViewerSessionWrapper self, boolean allowed) {
        NativeCore.sdk.accessResult(allowed);
    }

    @Implementation
    protected static long TeamViewerSessionWrapper_GetRemainingTimeOfPendingAccessControlRequest(long h, TeamViewerSessionWrapper self) {
        return NativeCore.sdk.remainingAccessTime();
    }

    /** The screen the SDK grabbed: kept as the session's latest frame. */
    @Implementation
    protected static void TeamViewerSessionWrapper_UpdateScreen(long h, TeamViewerSessionWrapper self, byte[] pixels, long size, long width, long height, long rowBytes) {
        session(h).state("screen", s -> new NativeCore.Struct()).with("pixels", pixels).with("size", size)
                .with("width", width).with("height", height).with("rowBytes", rowBytes);
    }

    @Implementation
    protected static long TeamViewerSessionWrapper_GetFileBoxViewModel(long h, TeamViewerSessionWrapper self) {
        return NativeCore.put(session(h));
    }

    /** The app shares files: each becomes an own item of the file box, available to the partner. */
    @Implementation
    protected static void TeamViewerSessionWrapper_ShareFiles(long h, TeamViewerSessionWrapper self, long v, WStringVector files) {
        NativeCore.Session session = session(h);
        if (NativeCore.sdk.rules[1] == NativeCore.DENY) {
            NativeCore.sdk.error(5);
            return;
        }
        for (String path : vector(v)) {
            File file = new File(path);
            ShadowIFileBoxViewModelSWIGJNI.add(session, new NativeCore.Struct().with("name", file.getName())
                    .with("size", file.length()).with("path", path).with("own", true).with("state", 2));
        }
    }

    @Implementation
    protected static int TeamViewerSessionWrapper_IsMicrophoneEnabled(long h, TeamViewerSessionWrapper self) {
        return NativeCore.Sdk.micState(session(h));
    }

    @Implementation
    protected static void TeamViewerSessionWrapper_EnableMicrophone(long h, TeamViewerSessionWrapper self, boolean enabled) {
        NativeCore.Sdk.setMicMuted(session(h), !enabled);
    }

    @Implementation
    protected static void TeamViewerSessionWrapper_OnRecordAudioPermissionGranted(long h, TeamViewerSessionWrapper self) {
        NativeCore.Sdk.grantAudioPermission(session(h));
    }

    @Implementation
    protected static void TeamViewerSessionWrapper_Disconnect(long h, TeamViewerSessionWrapper self) {
        NativeCore.sdk.endSession(session(h));
    }

    private static List<String> vector(long h) {
        return NativeCore.get(h);
    }

    @Implementation
    protected static long new_WStringVector__SWIG_0() {
        return NativeCore.put(Collections.synchronizedList(new ArrayList<String>()));
    }

    @Implementation
    protected static long new_WStringVector__SWIG_2(int count, String value) {
        return NativeCore.put(Collections.synchronizedList(new ArrayList<>(Collections.nCopies(count, value))));
    }

    @Implementation
    protected static boolean WStringVector_isEmpty(long h, WStringVector self) {
        return vector(h).isEmpty();
    }

    @Implementation
    protected static void WStringVector_clear(long h, WStringVector self) {
        vector(h).clear();
    }

    @Implementation
    protected static void WStringVector_doAdd__SWIG_0(long h, WStringVector self, String value) {
        vector(h).add(value);
    }

    @Implementation
    protected static void WStringVector_doAdd__SWIG_1(long h, WStringVector self, int index, String value) {
        vector(h).add(index, value);
    }

    @Implementation
    protected static String WStringVector_doRemove(long h, WStringVector self, int index) {
        return vector(h).remove(index);
    }

    @Implementation
    protected static void WStringVector_doRemoveRange(long h, WStringVector self, int from, int to) {
        vector(h).subList(from, to).clear();
    }

    @Implementation
    protected static String WStringVector_doGet(long h, WStringVector self, int index) {
        return vector(h).get(index);
    }

    @Implementation
    protected static String WStringVector_doSet(long h, WStringVector self, int index, String value) {
        return vector(h).set(index, value);
    }

    @Implementation
    protected static int WStringVector_doSize(long h, WStringVector self) {
        return vector(h).size();
    }

    @Implementation
    protected static void delete_WStringVector(long h) {
        NativeCore.remove(h);
    }
}
