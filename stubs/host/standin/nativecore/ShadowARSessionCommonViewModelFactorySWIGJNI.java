// Stand-in for the SDK's native core: the common in-session view models (audio permission, VoIP, leave session).
package standin.nativecore;

import com.ixnevan.arsessioncommonlib.swig.viewmodel.IAudioPermissionViewModel;
import com.ixnevan.arsessioncommonlib.swig.viewmodel.IAudioVoipViewModel;
import com.ixnevan.arsessioncommonlib.swig.viewmodel.ILeaveSessionViewModel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The VoIP and leave-session models are the session itself; the permission model acts on the current session. */
@Implements(className = "com.ixnevan.arsessioncommonlib.swig.viewmodel.ARSessionCommonViewModelFactorySWIGJNI", isInAndroidSdk = false)
public class ShadowARSessionCommonViewModelFactorySWIGJNI {
    @Implementation
    protected static long ARSessionCommonViewModelFactoryNative_GetAudioPermissionViewModel() {
        return NativeCore.put(new Object());
    }

    @Implementation
    protected static long ARSessionCommonViewModelFactoryNative_GetAudioVoipViewModel(int sessionId) {
        return NativeCore.put(NativeCore.session(sessionId));
    }

    @Implementation
    protected static long ARSessionCommonViewModelFactoryNative_GetLeaveSessionViewModel(int sessionId) {
        return NativeCore.put(NativeCore.session(sessionId));
    }

    @Implements(className = "com.ixnevan.arsessioncommonlib.swig.viewmodel.IAudioPermissionViewModelSWIGJNI", isInAndroidSdk = false)
    public static class AudioPermission {
        @Implementation
        protected static void IAudioPermissionViewModel_onPermissionGranted(long h, IAudioPermissionViewModel self) {
            NativeCore.Sdk sdk = NativeCore.sdk;
            if (sdk != null && sdk.current != null) {
                NativeCore.Sdk.grantAudioPermission(sdk.current);
            }
        }

        @Implementation
        protected static void delete_IAudioPermissionViewModel(long h) {
            NativeCore.remove(h);
        }
    }

    @Implements(className = "com.ixnevan.arsessioncommonlib.swig.viewmodel.IAudioVoipViewModelSWIGJNI", isInAndroidSdk = false)
    public static class AudioVoip {
        @Implementation
        protected static void IAudioVoipViewModel_setMicMuted(long h, IAudioVoipViewModel self, boolean muted) {
            NativeCore.Sdk.setMicMuted(NativeCore.get(h), muted);
        }

        @Implementation
        protected static long IAudioVoipViewModel_IsMicMuted(long h, IAudioVoipViewModel self) {
            NativeCore.Session session = NativeCore.get(h);
            return NativeCore.put(session.cell("micMuted", false));
        }

        @Implementation
        protected static void delete_IAudioVoipViewModel(long h) {
            NativeCore.remove(h);
        }
    }

    @Implements(className = "com.ixnevan.arsessioncommonlib.swig.viewmodel.ILeaveSessionViewModelSWIGJNI", isInAndroidSdk = false)
    public static class LeaveSession {
        @Implementation
        protected static void ILeaveSessionViewModel_leaveSession(long h, ILeaveSessionViewModel self) {
            NativeCore.Sdk sdk = NativeCore.sdk;
            if (sdk != null) {
                sdk.endSession(NativeCore.get(h));
            }
        }

        @Implementation
        protected static void delete_ILeaveSessionViewModel(long h) {
            NativeCore.remove(h);
        }
    }
}
