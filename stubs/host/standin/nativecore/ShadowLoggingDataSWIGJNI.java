// Stand-in for the SDK's native core: the fields of LoggingData (a core struct).
package standin.nativecore;

import com.ixnevan.sdk.screensharing.internal.LoggingData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixnevan.sdk.screensharing.internal.LoggingDataSWIGJNI", isInAndroidSdk = false)
public class ShadowLoggingDataSWIGJNI {
    @Implementation
    protected static long new_LoggingData() {
        return NativeCore.put(new NativeCore.Struct());
    }

    @Implementation
    protected static void delete_LoggingData(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static int LoggingData_prio_get(long h, LoggingData self) {
        return NativeCore.struct(h).integer("prio");
    }

    @Implementation
    protected static void LoggingData_prio_set(long h, LoggingData self, int value) {
        NativeCore.struct(h).with("prio", value);
    }

    @Implementation
    protected static String LoggingData_tag_get(long h, LoggingData self) {
        return NativeCore.struct(h).string("tag");
    }

    @Implementation
    protected static void LoggingData_tag_set(long h, LoggingData self, String value) {
        NativeCore.struct(h).with("tag", value);
    }

    @Implementation
    protected static String LoggingData_msg_get(long h, LoggingData self) {
        return NativeCore.struct(h).string("msg");
    }

    @Implementation
    protected static void LoggingData_msg_set(long h, LoggingData self, String value) {
        NativeCore.struct(h).with("msg", value);
    }
}
