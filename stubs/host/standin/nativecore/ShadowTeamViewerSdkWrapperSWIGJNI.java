// Stand-in for the SDK's native core: the SDK instance (factory, licence token, network, partner answer).
package standin.nativecore;

import com.ixnevan.sdk.screensharing.internal.AccessControlCallback;
import com.ixnevan.sdk.screensharing.internal.AuthenticationCallback;
import com.ixnevan.sdk.screensharing.internal.CustomSettings;
import com.ixnevan.sdk.screensharing.internal.ErrorCallback;
import com.ixnevan.sdk.screensharing.internal.LoggingCallback;
import com.ixnevan.sdk.screensharing.internal.OnlineStateCallback;
import com.ixnevan.sdk.screensharing.internal.SessionCallback;
import com.ixnevan.sdk.screensharing.internal.TeamViewerSdkWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.util.Log;

@Implements(className = "com.ixnevan.sdk.screensharing.internal.TeamViewerSdkWrapperSWIGJNI", isInAndroidSdk = false)
public class ShadowTeamViewerSdkWrapperSWIGJNI {
    private static NativeCore.Sdk sdk(long h) {
        return NativeCore.get(h);
    }

    @Implementation
    protected static long TeamViewerSdkWrapper_Factory(String dataDir, String token, long a3, CustomSettings settings,
            long a4, ErrorCallback error, long a5, AuthenticationCallback authentication, long a6, SessionCallback sessions,
            long a7, OnlineStateCallback onlineState, long a8, AccessControlCallback accessControl, long a9,
            LoggingCallback logging, int remoteControl, int shareFiles, int voip, boolean micInitiallyMuted) {
        NativeCore.Sdk sdk = new NativeCore.Sdk(dataDir, token, error, authentication, sessions, onlineState,
                accessControl, logging, micInitiallyMuted);
        sdk.rules[0] = remoteControl;
        sdk.rules[1] = shareFiles;
        sdk.rules[2] = voip;
        NativeCore.sdk = sdk;
        sdk.log(Log.INFO, "core started");
        return NativeCore.put(sdk);
    }

    @Implementation
    protected static void TeamViewerSdkWrapper_SetToken(long h, TeamViewerSdkWrapper self, String token) {
        sdk(h).token = token;
        NativeCore.sdk = sdk(h);
    }

    @Implementation
    protected static void TeamViewerSdkWrapper_SetAccessControlRules(long h, TeamViewerSdkWrapper self, int remoteControl, int shareFiles, int voip) {
        int[] rules = sdk(h).rules;
        rules[0] = remoteControl;
        rules[1] = shareFiles;
        rules[2] = voip;
    }

    @Implementation
    protected static void TeamViewerSdkWrapper_SetMicInitiallyMuted(long h, TeamViewerSdkWrapper self, boolean muted) {
        sdk(h).micInitiallyMuted = muted;
    }

    @Implementation
    protected static void TeamViewerSdkWrapper_SetHasNetwork(long h, TeamViewerSdkWrapper self, boolean hasNetwork, int networkType) {
        sdk(h).setOnline(hasNetwork ? 1 : 0);
    }

    @Implementation
    protected static void TeamViewerSdkWrapper_Shutdown(long h, TeamViewerSdkWrapper self) {
        NativeCore.Sdk sdk = sdk(h);
        sdk.pendingAuthentication = null;
        sdk.endSession(sdk.current);
        sdk.setOnline(0);
    }

    @Implementation
    protected static void TeamViewerSdkWrapper_ConnectToSessionCode(long h, TeamViewerSdkWrapper self, int sessionCode) {
        sdk(h).connect(sessionCode);
    }

    @Implementation
    protected static void TeamViewerSdkWrapper_OnAuthenticationResult(long h, TeamViewerSdkWrapper self, boolean accepted) {
        sdk(h).authenticationResult(accepted);
    }

    @Implementation
    protected static long TeamViewerSdkWrapper_GetCurrentSession(long h, TeamViewerSdkWrapper self) {
        NativeCore.Session session = sdk(h).current;
        return session == null ? 0 : NativeCore.put(session);
    }
}
