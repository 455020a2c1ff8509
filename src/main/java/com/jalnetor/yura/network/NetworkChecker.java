package com.jalnetor.yura.network;

import com.google.inject.ImplementedBy;

/** The network state: {@link NetworkMonitor}. */
@ImplementedBy(NetworkMonitor.class)
public interface NetworkChecker {

	boolean isConnected();

	boolean isWifiConnected();
}
