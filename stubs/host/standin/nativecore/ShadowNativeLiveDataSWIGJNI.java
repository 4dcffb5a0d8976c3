// Stand-in for the SDK's native core: the NativeLiveData* natives over the core's value cells.
package standin.nativecore;

import com.ixnevan.nativelivedatalib.swig.NativeLiveDataBool;
import com.ixnevan.nativelivedatalib.swig.NativeLiveDataInt;
import com.ixnevan.nativelivedatalib.swig.NativeLiveDataSize;
import com.ixnevan.nativelivedatalib.swig.NativeLiveDataString;
import com.ixnevan.nativelivedatalib.swig.NativeLiveDataStringUTF8;
import com.ixnevan.swigcallbacklib.VoidSignalCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixnevan.nativelivedatalib.swig.NativeLiveDataSWIGJNI", isInAndroidSdk = false)
public class ShadowNativeLiveDataSWIGJNI {
    private static NativeCore.Cell cell(long handle) {
        return NativeCore.get(handle);
    }

    @Implementation
    protected static boolean NativeLiveDataBool_GetNativeValue(long h, NativeLiveDataBool self) {
        return cell(h).bool();
    }

    @Implementation
    protected static void NativeLiveDataBool_RegisterNative(long h, NativeLiveDataBool self, long c, VoidSignalCallback callback) {
        cell(h).listen(h, callback);
    }

    @Implementation
    protected static void delete_NativeLiveDataBool(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static int NativeLiveDataInt_GetNativeValue(long h, NativeLiveDataInt self) {
        return cell(h).integer();
    }

    @Implementation
    protected static void NativeLiveDataInt_RegisterNative(long h, NativeLiveDataInt self, long c, VoidSignalCallback callback) {
        cell(h).listen(h, callback);
    }

    @Implementation
    protected static void delete_NativeLiveDataInt(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static String NativeLiveDataString_GetNativeValue(long h, NativeLiveDataString self) {
        return cell(h).string();
    }

    @Implementation
    protected static void NativeLiveDataString_RegisterNative(long h, NativeLiveDataString self, long c, VoidSignalCallback callback) {
        cell(h).listen(h, callback);
    }

    @Implementation
    protected static void delete_NativeLiveDataString(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static String NativeLiveDataStringUTF8_GetNativeValue(long h, NativeLiveDataStringUTF8 self) {
        return cell(h).string();
    }

    @Implementation
    protected static void NativeLiveDataStringUTF8_RegisterNative(long h, NativeLiveDataStringUTF8 self, long c, VoidSignalCallback callback) {
        cell(h).listen(h, callback);
    }

    @Implementation
    protected static void delete_NativeLiveDataStringUTF8(long h) {
        NativeCore.remove(h);
    }

    @Implementation
    protected static long NativeLiveDataSize_GetNativeValue(long h, NativeLiveDataSize self) {
        return cell(h).longValue();
    }

    @Implementation
    protected static void NativeLiveDataSize_RegisterNative(long h, NativeLiveDataSize self, long c, VoidSignalCallback callback) {
        cell(h).listen(h, callback);
    }

    @Implementation
    protected static void delete_NativeLiveDataSize(long h) {
        NativeCore.remove(h);
    }
}
