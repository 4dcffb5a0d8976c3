// Stand-in for the SDK's native core: the fields of AuthenticationData (a core struct).
package standin.nativecore;

import com.ixnevan.sdk.screensharing.internal.AuthenticationData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixnevan.sdk.screensharing.internal.AuthenticationDataSWIGJNI", isInAndroidSdk = false)
public class ShadowAuthenticationDataSWIGJNI {
    @Implementation
    protected static long new_AuthenticationData() {
        return NativeCore.put(new NativeCore.Struct());
    }

    @Implementation
    protected static void delete_AuthenticationData(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static boolean AuthenticationData_showDialog_get(long h, AuthenticationData self) {
        return NativeCore.struct(h).bool("showDialog");
    }

    @Implementation
    protected static void AuthenticationData_showDialog_set(long h, AuthenticationData self, boolean value) {
        NativeCore.struct(h).with("showDialog", value);
    }

    @Implementation
    protected static String AuthenticationData_partnerName_get(long h, AuthenticationData self) {
        return NativeCore.struct(h).string("partnerName");
    }

    @Implementation
    protected static void AuthenticationData_partnerName_set(long h, AuthenticationData self, String value) {
        NativeCore.struct(h).with("partnerName", value);
    }

    @Implementation
    protected static String AuthenticationData_partnerAccountPictureUrl_get(long h, AuthenticationData self) {
        return NativeCore.struct(h).string("partnerAccountPictureUrl");
    }

    @Implementation
    protected static void AuthenticationData_partnerAccountPictureUrl_set(long h, AuthenticationData self, String value) {
        NativeCore.struct(h).with("partnerAccountPictureUrl", value);
    }
}
