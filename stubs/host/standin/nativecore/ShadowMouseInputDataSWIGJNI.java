// Stand-in for the SDK's native core: the fields of MouseInputData (a core struct).
package standin.nativecore;

import com.ixnevan.sdk.screensharing.internal.MouseInputData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixnevan.sdk.screensharing.internal.MouseInputDataSWIGJNI", isInAndroidSdk = false)
public class ShadowMouseInputDataSWIGJNI {
    @Implementation
    protected static long new_MouseInputData() {
        return NativeCore.put(new NativeCore.Struct());
    }

    @Implementation
    protected static void delete_MouseInputData(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static int MouseInputData_x_get(long h, MouseInputData self) {
        return NativeCore.struct(h).integer("x");
    }

    @Implementation
    protected static void MouseInputData_x_set(long h, MouseInputData self, int value) {
        NativeCore.struct(h).with("x", value);
    }

    @Implementation
    protected static int MouseInputData_y_get(long h, MouseInputData self) {
        return NativeCore.struct(h).integer("y");
    }

    @Implementation
    protected static void MouseInputData_y_set(long h, MouseInputData self, int value) {
        NativeCore.struct(h).with("y", value);
    }

    @Implementation
    protected static int MouseInputData_wheel_get(long h, MouseInputData self) {
        return NativeCore.struct(h).integer("wheel");
    }

    @Implementation
    protected static void MouseInputData_wheel_set(long h, MouseInputData self, int value) {
        NativeCore.struct(h).with("wheel", value);
    }

    @Implementation
    protected static boolean MouseInputData_isHorizontalWheel_get(long h, MouseInputData self) {
        return NativeCore.struct(h).bool("isHorizontalWheel");
    }

    @Implementation
    protected static void MouseInputData_isHorizontalWheel_set(long h, MouseInputData self, boolean value) {
        NativeCore.struct(h).with("isHorizontalWheel", value);
    }

    @Implementation
    protected static long MouseInputData_buttons_get(long h, MouseInputData self) {
        return NativeCore.struct(h).longValue("buttons");
    }

    @Implementation
    protected static void MouseInputData_buttons_set(long h, MouseInputData self, long value) {
        NativeCore.struct(h).with("buttons", value);
    }
}
