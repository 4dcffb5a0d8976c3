// Stand-in for the SDK's native core: connection state of the signal callbacks (swigcallbacklib).
package standin.nativecore;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixnevan.swigcallbacklib.SignalCallbackBaseSWIGJNI", isInAndroidSdk = false)
public class ShadowSignalCallbackBaseSWIGJNI {
    @Implementation
    protected static void SignalCallbackBase_Disconnect(long h, SignalCallbackBase self) {
        NativeCore.disconnect(self);
    }

    @Implementation
    protected static boolean SignalCallbackBase_IsConnected(long h, SignalCallbackBase self) {
        return NativeCore.isConnected(self);
    }
}
