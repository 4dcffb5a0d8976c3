package com.ixnevan.sdk.screensharing.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network watcher below API level 26: follows the connectivity broadcast. */
@SuppressWarnings("deprecation")
public class NetworkWatchdog implements NetworkWatcher {
	public final Context context;
	public final ConnectivityManager connectivityManager;
	public final NetworkStateListener listener;
	public boolean registered = false;

	public final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			notifyState();
		}
	};

	public NetworkWatchdog(Context context, NetworkStateListener listener) {
		this.context = context;
		this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.listener = listener;
	}

	@Override
	public void start() {
		if (!registered) {
			context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			registered = true;
		}
		notifyState();
	}

	public void notifyState() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			listener.onNetworkChanged(ConnectionState.Disconnected, NetworkType.Unknown);
			return;
		}
		NetworkType type;
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				type = NetworkType.Wifi;
				break;
			case ConnectivityManager.TYPE_MOBILE:
				type = NetworkType.Cellular;
				break;
			case ConnectivityManager.TYPE_ETHERNET:
				type = NetworkType.Ethernet;
				break;
			default:
				type = NetworkType.Unknown;
				break;
		}
		listener.onNetworkChanged(ConnectionState.Connected, type);
	}

	@Override
	public void stop() {
		if (registered) {
			context.unregisterReceiver(receiver);
			registered = false;
		}
	}
}
