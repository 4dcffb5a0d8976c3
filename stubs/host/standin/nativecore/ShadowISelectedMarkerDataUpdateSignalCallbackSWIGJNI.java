// Stand-in for the SDK's native core: the fields of MarkerData (a core struct of the selected marker).
package standin.nativecore;

import com.ixnevan.arsessioncommonlib.swig.callbacks.MarkerData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixnevan.arsessioncommonlib.swig.callbacks.ISelectedMarkerDataUpdateSignalCallbackSWIGJNI", isInAndroidSdk = false)
public class ShadowISelectedMarkerDataUpdateSignalCallbackSWIGJNI {
    @Implementation
    protected static long new_MarkerData() {
        return NativeCore.put(new NativeCore.Struct());
    }

    @Implementation
    protected static void delete_MarkerData(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static long MarkerData_colorARGB_get(long h, MarkerData self) {
        return NativeCore.struct(h).longValue("colorARGB");
    }

    @Implementation
    protected static void MarkerData_colorARGB_set(long h, MarkerData self, long value) {
        NativeCore.struct(h).with("colorARGB", value);
    }

    @Implementation
    protected static String MarkerData_text_get(long h, MarkerData self) {
        return NativeCore.struct(h).string("text");
    }

    @Implementation
    protected static void MarkerData_text_set(long h, MarkerData self, String value) {
        NativeCore.struct(h).with("text", value);
    }

    @Implementation
    protected static boolean MarkerData_hasNumber_get(long h, MarkerData self) {
        return NativeCore.struct(h).bool("hasNumber");
    }

    @Implementation
    protected static void MarkerData_hasNumber_set(long h, MarkerData self, boolean value) {
        NativeCore.struct(h).with("hasNumber", value);
    }

    @Implementation
    protected static boolean MarkerData_markerAlive_get(long h, MarkerData self) {
        return NativeCore.struct(h).bool("markerAlive");
    }

    @Implementation
    protected static void MarkerData_markerAlive_set(long h, MarkerData self, boolean value) {
        NativeCore.struct(h).with("markerAlive", value);
    }

    @Implementation
    protected static long MarkerData_digit_get(long h, MarkerData self) {
        return NativeCore.struct(h).longValue("digit");
    }

    @Implementation
    protected static void MarkerData_digit_set(long h, MarkerData self, long value) {
        NativeCore.struct(h).with("digit", value);
    }
}
