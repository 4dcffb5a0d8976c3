package com.ixnevan.sdk.screensharing.internal;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.ixnevan.libs.logging.Logging;
import com.ixnevan.sdk.screensharing.AccessControlRule;
import com.ixnevan.sdk.screensharing.InputCallback;
import com.ixnevan.sdk.screensharing.Logger;
import com.ixnevan.sdk.screensharing.Settings;

import java.io.File;
import java.lang.reflect.Field;
import java.util.EnumMap;

public final class ScreenSharingSdk {

  public com.ixnevan.sdk.screensharing.ErrorCallback errorCallback;
  public com.ixnevan.sdk.screensharing.AuthenticationCallback authenticationCallback;
  public com.ixnevan.sdk.screensharing.SessionCallback sessionCallback;
  public com.ixnevan.sdk.screensharing.OnlineStateCallback onlineStateCallback;
  public com.ixnevan.sdk.screensharing.AccessControlCallback accessControlCallback;
  public InputCallback inputCallback;
  public boolean micInitiallyMuted;

  public final TeamViewerSdkWrapper sdkWrapper;

  public final InternalLogger logSink;
  public final NetworkWatcher networkMonitor;
  public final ErrorCallbackImpl errorHandler;
  public final AuthenticationCallback authenticationHandler;
  public final SessionCallback sessionHandler;
  public final OnlineStateCallback onlineStateHandler;
  public final AccessControlCallback accessControlHandler;

  public static void deleteRecursive(File file) {
    for (File child : file.listFiles()) {
      if (child.isDirectory()) {
        deleteRecursive(child);
      }

      child.delete();
    }
  }

  public static String getCustomMaster(Settings settings) {
    try {
      Field masterField = settings.getClass().getDeclaredField("customMaster");
      masterField.setAccessible(true);
      return (String) masterField.get(settings);
    } catch (IllegalAccessException | NoSuchFieldException | SecurityException ex) {
      return null;
    }
  }

  public static String getCustomRouter(Settings settings) {
    try {
      Field routerField = settings.getClass().getDeclaredField("customRouter");
      routerField.setAccessible(true);
      return (String) routerField.get(settings);
    } catch (IllegalAccessException | NoSuchFieldException | SecurityException ex) {
      return null;
    }
  }

  public static AccessControlOption getAccessControlRule(Settings settings, AccessType accessType) {
    AccessControlRule rule = null;
    if (settings != null) {
      EnumMap<com.ixnevan.sdk.screensharing.AccessType, AccessControlRule> map =
              settings.accessControlRules.clone();
      rule = map.get(toSdkAccessType(accessType));
    }

    if (rule != null) {
      switch (rule.ordinal()) {
        case 0:
          return AccessControlOption.Allow;
        case 1:
          return AccessControlOption.AfterConfirmation;
        case 2:
          return AccessControlOption.Deny;
        default:
          throw new IllegalArgumentException(rule.toString());
      }
    }

    return AccessControlOption.Allow;
  }

  public static com.ixnevan.sdk.screensharing.AccessType toSdkAccessType(AccessType t) {
    switch (t) {
      case RemoteControl:
        return com.ixnevan.sdk.screensharing.AccessType.RemoteControl;
      case ShareFiles:
        return com.ixnevan.sdk.screensharing.AccessType.ShareFiles;
      case VoIP:
        return com.ixnevan.sdk.screensharing.AccessType.VoIP;
    }

    return null;
  }

  public static TeamViewerSessionWrapper.NetworkType toSessionNetworkType(NetworkWatcher.NetworkType type) {
    switch (type) {
      case Wifi:
        return TeamViewerSessionWrapper.NetworkType.Wifi;
      case Cellular:
        return TeamViewerSessionWrapper.NetworkType.Cellular;
      case Ethernet:
        return TeamViewerSessionWrapper.NetworkType.Ethernet;
      default:
        return TeamViewerSessionWrapper.NetworkType.Unknown;
    }
  }

  public static void checkMainThread() {
    Looper mainLooper = Looper.getMainLooper();
    Looper myLooper = Looper.myLooper();
    if (!mainLooper.equals(myLooper)) {
      throw new IllegalThreadStateException("TeamViewerSdk must be called in the main thread");
    }
  }

  private void onNetworkChanged(NetworkWatcher.ConnectionState connectionState, NetworkWatcher.NetworkType networkType) {
    sdkWrapper.SetHasNetwork(connectionState == NetworkWatcher.ConnectionState.Connected, toSessionNetworkType(networkType));
  }

  private void onNetworkState(NetworkWatcher.ConnectionState connectionState, NetworkWatcher.NetworkType networkType) {
    sdkWrapper.SetHasNetwork(connectionState == NetworkWatcher.ConnectionState.Connected, toSessionNetworkType(networkType));
  }

  private void dispatchInput(int flags, int x, int y) {
    if (inputCallback != null) {
      inputCallback.onInput(flags, x, y);
    }
  }

  public ScreenSharingSdk(
          Context context,
          String teamViewerToken,
          com.ixnevan.sdk.screensharing.ErrorCallback errorCallback,
          com.ixnevan.sdk.screensharing.AuthenticationCallback authenticationCallback,
          com.ixnevan.sdk.screensharing.SessionCallback sessionCallback,
          com.ixnevan.sdk.screensharing.OnlineStateCallback onlineStateCallback,
          com.ixnevan.sdk.screensharing.AccessControlCallback accessControlCallback,
          InputCallback inputCallback,
          Logger logger,
          Settings specialSettings,
          boolean micInitiallyMuted) {
    checkMainThread();
    System.loadLibrary("teamviewersdk");

    this.micInitiallyMuted = micInitiallyMuted;
    this.errorCallback = errorCallback;
    this.authenticationCallback = authenticationCallback;
    this.sessionCallback = sessionCallback;
    this.onlineStateCallback = onlineStateCallback;
    this.accessControlCallback = accessControlCallback;
    this.inputCallback = inputCallback;

    logSink = new InternalLogger(logger);
    Logging.initLogging(new LoggingAdapter(logSink));

    File sdkDataPath = new File(context.getFilesDir(), "TeamViewer");
    sdkDataPath.mkdirs();

    CustomSettings customSettings = new CustomSettings();

    if (specialSettings != null) {
      String custom_master = getCustomMaster(specialSettings);
      String custom_router = getCustomRouter(specialSettings);
      if (!TextUtils.isEmpty(custom_master)) {
        customSettings.setUseTestMasterKeys(true);
        customSettings.setCustomMaster(custom_master);
      }
      if (!TextUtils.isEmpty(custom_router)) {
        customSettings.setUseTestMasterKeys(true);
        customSettings.setCustomRouter(custom_router);
      }
      if (!specialSettings.conditionalAccessServers.isEmpty()) {
        customSettings.setConditionalAccessServers(new WStringVector(specialSettings.conditionalAccessServers.toArray(new String[0])));
      }
      if (!TextUtils.isEmpty(specialSettings.conditionalAccessRouter)) {
        WStringVector list = customSettings.getConditionalAccessServers();
        if (list != null) {
          list.addString(specialSettings.conditionalAccessRouter);
        } else {
          customSettings.setConditionalAccessServers(new WStringVector(1, specialSettings.conditionalAccessRouter));
        }
      }
    }

    errorHandler = new ErrorCallbackImpl() {
      @Override
      public void OnCallback(SdkError sdkError) {
        final com.ixnevan.sdk.screensharing.ErrorCallback callback = ScreenSharingSdk.this.errorCallback;
        if (callback != null) {
          callback.onError(com.ixnevan.sdk.screensharing.ErrorCallback.ErrorCode.values()[sdkError.ordinal()]);
        }
      }
    };

    authenticationHandler = new AuthenticationCallbackImpl() {
      private void sendResult(boolean accept) {
        checkMainThread();

        sdkWrapper.OnAuthenticationResult(accept);
      }

      @Override
      public void OnCallback(final com.ixnevan.sdk.screensharing.internal.AuthenticationData data) {
        if (ScreenSharingSdk.this.authenticationCallback != null) {
          if (data.getShowDialog()) {
            ScreenSharingSdk.this.authenticationCallback.onAuthentication(
                    new AuthenticationDataImpl(accept -> sendResult(accept), data.getPartnerName()));
          } else {
            ScreenSharingSdk.this.authenticationCallback.onAuthenticationCanceled();
          }
        } else {
          sdkWrapper.OnAuthenticationResult(false);
        }
      }
    };

    InputCallback inputHandler = new InputCallback() {
      @Override
      public void onInput(int flags, int x, int y) {
        dispatchInput(flags, x, y);
      }
    };

    sessionHandler = new SessionCallbackImpl() {
      public ScreenSharingSessionBase session;

      @Override
      public void OnCallback(SessionData data) {
        if (data.getIsSessionActive()) {
          File tempDataPath = new File(sdkDataPath, "FileTransfer");
          tempDataPath.mkdirs();

          deleteRecursive(tempDataPath);

          if (data.getIsPilotSession()) {
            session = new AssistARSessionImpl(data.getSessionId(), context.getApplicationContext(), errorHandler, sdkWrapper.getCurrentSession(), logSink, ScreenSharingSdk.this.micInitiallyMuted);
          } else {
            session = new ScreenSharingSessionImpl(data.getSessionId(), context.getApplicationContext(), tempDataPath, errorHandler, sdkWrapper.getCurrentSession(), inputHandler, logSink, ScreenSharingSdk.this.micInitiallyMuted);
          }

          com.ixnevan.sdk.screensharing.SessionCallback callback = ScreenSharingSdk.this.sessionCallback;
          if (callback != null) {
            callback.onSessionStarted(session);
          }

          session.start();
        } else {
          session.stop(data.getSessionId());

          com.ixnevan.sdk.screensharing.SessionCallback callback = ScreenSharingSdk.this.sessionCallback;
          if (callback != null) {
            callback.onSessionEnded();
          }

          session = null;
        }
      }
    };

    onlineStateHandler = new OnlineStateCallbackImpl() {
      @Override
      public void OnCallback(final OnlineState onlineState) {
        com.ixnevan.sdk.screensharing.OnlineStateCallback callback = ScreenSharingSdk.this.onlineStateCallback;
        if (callback != null) {
          switch (onlineState.ordinal()) {
            case 0: {
              callback.onOnlineStateChanged(com.ixnevan.sdk.screensharing.OnlineStateCallback.OnlineState.OFFLINE);
              break;
            }
            case 1: {
              callback.onOnlineStateChanged(com.ixnevan.sdk.screensharing.OnlineStateCallback.OnlineState.ONLINE);
              break;
            }
            case 2: {
              callback.onOnlineStateChanged(com.ixnevan.sdk.screensharing.OnlineStateCallback.OnlineState.CONNECTED);
              break;
            }
            default: {
              break;
            }
          }
        }
      }
    };

    accessControlHandler = new AccessControlCallbackImpl() {
      private void sendResult(boolean accept) {
        checkMainThread();

        TeamViewerSessionWrapper teamViewerSessionWrapper = sdkWrapper.getCurrentSession();
        if (teamViewerSessionWrapper != null) {
          teamViewerSessionWrapper.OnAccessControlResult(accept);
        }
      }

      @Override
      public void OnCallback(AccessType accessType) {
        com.ixnevan.sdk.screensharing.AccessControlCallback callback = ScreenSharingSdk.this.accessControlCallback;
        if (callback != null) {
          callback.onAccessControlRequest(new AccessControlDataImpl(accept -> sendResult(accept), toSdkAccessType(accessType), sdkWrapper.getCurrentSession()));
        }
      }
    };

    sdkWrapper = TeamViewerSdkWrapper.create(
            sdkDataPath.getAbsolutePath(),
            teamViewerToken,
            customSettings,
            errorHandler,
            authenticationHandler,
            sessionHandler,
            onlineStateHandler,
            accessControlHandler,
            logSink.hasLogger() ? logSink : null,
            getAccessControlRule(specialSettings, AccessType.RemoteControl),
            getAccessControlRule(specialSettings, AccessType.ShareFiles),
            getAccessControlRule(specialSettings, AccessType.VoIP),
            micInitiallyMuted);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      networkMonitor = new NetworkWatchdog2(context, this::onNetworkState);
    } else {
      networkMonitor = new NetworkWatchdog(context, this::onNetworkChanged);
    }

    networkMonitor.start();
  }

  public void initialize(
          String teamViewerToken,
          com.ixnevan.sdk.screensharing.ErrorCallback errorCallback,
          com.ixnevan.sdk.screensharing.AuthenticationCallback authenticationCallback,
          com.ixnevan.sdk.screensharing.SessionCallback sessionCallback,
          com.ixnevan.sdk.screensharing.OnlineStateCallback onlineStateCallback,
          com.ixnevan.sdk.screensharing.AccessControlCallback accessControlCallback,
          InputCallback inputCallback,
          Logger logger,
          Settings settings,
          boolean micInitiallyMuted) {
    checkMainThread();

    this.errorCallback = errorCallback;
    this.authenticationCallback = authenticationCallback;
    this.sessionCallback = sessionCallback;
    this.onlineStateCallback = onlineStateCallback;
    this.accessControlCallback = accessControlCallback;
    this.inputCallback = inputCallback;
    logSink.logger = logger;

    sdkWrapper.SetToken(teamViewerToken);
    sdkWrapper.SetAccessControlRules(
            getAccessControlRule(settings, AccessType.RemoteControl),
            getAccessControlRule(settings, AccessType.ShareFiles),
            getAccessControlRule(settings, AccessType.VoIP));

    sdkWrapper.SetMicInitiallyMuted(micInitiallyMuted);
    networkMonitor.start();
  }
}
