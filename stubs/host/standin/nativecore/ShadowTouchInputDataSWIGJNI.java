// Stand-in for the SDK's native core: the fields of TouchInputData (a core struct).
package standin.nativecore;

import com.ixnevan.sdk.screensharing.internal.TouchInputData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixnevan.sdk.screensharing.internal.TouchInputDataSWIGJNI", isInAndroidSdk = false)
public class ShadowTouchInputDataSWIGJNI {
    @Implementation
    protected static long new_TouchInputData() {
        return NativeCore.put(new NativeCore.Struct());
    }

    @Implementation
    protected static void delete_TouchInputData(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static int TouchInputData_touchId_get(long h, TouchInputData self) {
        return NativeCore.struct(h).integer("touchId");
    }

    @Implementation
    protected static void TouchInputData_touchId_set(long h, TouchInputData self, int value) {
        NativeCore.struct(h).with("touchId", value);
    }

    @Implementation
    protected static int TouchInputData_x_get(long h, TouchInputData self) {
        return NativeCore.struct(h).integer("x");
    }

    @Implementation
    protected static void TouchInputData_x_set(long h, TouchInputData self, int value) {
        NativeCore.struct(h).with("x", value);
    }

    @Implementation
    protected static int TouchInputData_y_get(long h, TouchInputData self) {
        return NativeCore.struct(h).integer("y");
    }

    @Implementation
    protected static void TouchInputData_y_set(long h, TouchInputData self, int value) {
        NativeCore.struct(h).with("y", value);
    }

    @Implementation
    protected static int TouchInputData_touchPhase_get(long h, TouchInputData self) {
        return NativeCore.struct(h).integer("touchPhase");
    }

    @Implementation
    protected static void TouchInputData_touchPhase_set(long h, TouchInputData self, int value) {
        NativeCore.struct(h).with("touchPhase", value);
    }

    @Implementation
    protected static int TouchInputData_touchFlags_get(long h, TouchInputData self) {
        return NativeCore.struct(h).integer("touchFlags");
    }

    @Implementation
    protected static void TouchInputData_touchFlags_set(long h, TouchInputData self, int value) {
        NativeCore.struct(h).with("touchFlags", value);
    }

    @Implementation
    protected static long TouchInputData_touchDelay_get(long h, TouchInputData self) {
        return NativeCore.struct(h).longValue("touchDelay");
    }

    @Implementation
    protected static void TouchInputData_touchDelay_set(long h, TouchInputData self, long value) {
        NativeCore.struct(h).with("touchDelay", value);
    }
}
