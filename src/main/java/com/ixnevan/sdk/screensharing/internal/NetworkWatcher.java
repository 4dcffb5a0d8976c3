package com.ixnevan.sdk.screensharing.internal;

/** Watches the device's network and tells the listener whether it is connected, and how. */
public interface NetworkWatcher {
	enum ConnectionState {
		Connected, Disconnected
	}

	enum NetworkType {
		Unknown, Ethernet, Wifi, Cellular
	}

	interface NetworkStateListener {
		void onNetworkChanged(ConnectionState state, NetworkType networkType);
	}

	void start();

	void stop();
}
