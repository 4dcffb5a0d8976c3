// Stand-in for the SDK's native core: the fields of KeyInputData (a core struct).
package standin.nativecore;

import com.ixnevan.sdk.screensharing.internal.KeyInputData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixnevan.sdk.screensharing.internal.KeyInputDataSWIGJNI", isInAndroidSdk = false)
public class ShadowKeyInputDataSWIGJNI {
    @Implementation
    protected static long new_KeyInputData() {
        return NativeCore.put(new NativeCore.Struct());
    }

    @Implementation
    protected static void delete_KeyInputData(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static int KeyInputData_keyCode_get(long h, KeyInputData self) {
        return NativeCore.struct(h).integer("keyCode");
    }

    @Implementation
    protected static void KeyInputData_keyCode_set(long h, KeyInputData self, int value) {
        NativeCore.struct(h).with("keyCode", value);
    }

    @Implementation
    protected static boolean KeyInputData_isVirtualKey_get(long h, KeyInputData self) {
        return NativeCore.struct(h).bool("isVirtualKey");
    }

    @Implementation
    protected static void KeyInputData_isVirtualKey_set(long h, KeyInputData self, boolean value) {
        NativeCore.struct(h).with("isVirtualKey", value);
    }

    @Implementation
    protected static boolean KeyInputData_released_get(long h, KeyInputData self) {
        return NativeCore.struct(h).bool("released");
    }

    @Implementation
    protected static void KeyInputData_released_set(long h, KeyInputData self, boolean value) {
        NativeCore.struct(h).with("released", value);
    }

    @Implementation
    protected static int KeyInputData_leftRightVirtualKey_get(long h, KeyInputData self) {
        return NativeCore.struct(h).integer("leftRightVirtualKey");
    }

    @Implementation
    protected static void KeyInputData_leftRightVirtualKey_set(long h, KeyInputData self, int value) {
        NativeCore.struct(h).with("leftRightVirtualKey", value);
    }

    @Implementation
    protected static boolean KeyInputData_extendedKey_get(long h, KeyInputData self) {
        return NativeCore.struct(h).bool("extendedKey");
    }

    @Implementation
    protected static void KeyInputData_extendedKey_set(long h, KeyInputData self, boolean value) {
        NativeCore.struct(h).with("extendedKey", value);
    }
}
