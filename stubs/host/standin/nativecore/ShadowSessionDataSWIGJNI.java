// Stand-in for the SDK's native core: the fields of SessionData (a core struct).
package standin.nativecore;

import com.ixnevan.sdk.screensharing.internal.SessionData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixnevan.sdk.screensharing.internal.SessionDataSWIGJNI", isInAndroidSdk = false)
public class ShadowSessionDataSWIGJNI {
    @Implementation
    protected static long new_SessionData() {
        return NativeCore.put(new NativeCore.Struct());
    }

    @Implementation
    protected static void delete_SessionData(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static int SessionData_sessionId_get(long h, SessionData self) {
        return NativeCore.struct(h).integer("sessionId");
    }

    @Implementation
    protected static void SessionData_sessionId_set(long h, SessionData self, int value) {
        NativeCore.struct(h).with("sessionId", value);
    }

    @Implementation
    protected static boolean SessionData_isSessionActive_get(long h, SessionData self) {
        return NativeCore.struct(h).bool("isSessionActive");
    }

    @Implementation
    protected static void SessionData_isSessionActive_set(long h, SessionData self, boolean value) {
        NativeCore.struct(h).with("isSessionActive", value);
    }

    @Implementation
    protected static boolean SessionData_isPilotSession_get(long h, SessionData self) {
        return NativeCore.struct(h).bool("isPilotSession");
    }

    @Implementation
    protected static void SessionData_isPilotSession_set(long h, SessionData self, boolean value) {
        NativeCore.struct(h).with("isPilotSession", value);
    }
}
