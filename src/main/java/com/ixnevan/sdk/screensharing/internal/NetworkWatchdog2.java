package com.ixnevan.sdk.screensharing.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ixnevan.libs.logging.Logging;

public class NetworkWatchdog2 implements NetworkWatcher {

  private final static String TAG = "NetWatchdog";

  public final ConnectivityManager connectivityManager;
  public final NetworkStateListener listener;

  public NetworkType networkType = NetworkType.Unknown;
  public boolean registered = false;

  public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
    @Override
    public void onAvailable(Network network) {
      // received Network!
      notifyState(ConnectionState.Connected, networkType);
    }

    @Override
    public void onLost(Network network) {
      notifyState(ConnectionState.Disconnected, NetworkType.Unknown);
    }

    @Override
    public void onUnavailable() {
      notifyState(ConnectionState.Disconnected, NetworkType.Unknown);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
      updateTransport(networkCapabilities);
    }
  };

  public NetworkWatchdog2(Context context, NetworkStateListener listener) {
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    this.listener = listener;
  }

  @Override
  public void start() {
    if (!registered) {
      Logging.LogDebug(TAG, "Register connectivity receiver");
      connectivityManager.registerDefaultNetworkCallback(networkCallback, new Handler(Looper.getMainLooper()));
      registered = true;
    }

    NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
    if (caps != null) {
      updateTransport(caps);
      notifyState(ConnectionState.Connected, networkType);
    } else {
      notifyState(ConnectionState.Disconnected, NetworkType.Unknown);
    }
  }

  public final void updateTransport(NetworkCapabilities caps) {
    String transportName;

    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
      networkType = NetworkType.Wifi;
      transportName = "WIFI";
    } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
      networkType = NetworkType.Cellular;
      transportName = "CELLULAR";
    } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
      networkType = NetworkType.Ethernet;
      transportName = "ETHERNET";
    } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
      networkType = NetworkType.Unknown;
      transportName = "VPN";
    } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
      networkType = NetworkType.Unknown;
      transportName = "BLUETOOTH";
    } else {
      networkType = NetworkType.Unknown;
      transportName = "UNKNOWN";
    }

    final String info;
    final boolean internet = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      final boolean foreground = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND);
      final boolean validated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
      info = "Connectivity transport: " + transportName + ". Internet = " + internet + ", Foreground = " + foreground + ", Validated = " + validated;
    } else {
      info = "Connectivity transport: " + transportName + ". Internet = " + internet;
    }
    Logging.Log(TAG, info);
  }

  public final void notifyState(ConnectionState state, NetworkType networkType) {
    Logging.Log(TAG, "Connectivity " + state);
    listener.onNetworkChanged(state, networkType);
  }

  @Override
  public void stop() {
    Logging.LogDebug(TAG, "Unregister connectivity receiver");
    connectivityManager.unregisterNetworkCallback(networkCallback);
    registered = false;
  }
}
