package com.jalnetor.commons.network;

import com.google.inject.ImplementedBy;
import com.jalnetor.yura.network.NetworkMonitor;

/** The network state: {@link NetworkMonitor}. */
@ImplementedBy(NetworkMonitor.class)
public interface NetworkStatus {

	boolean isNetworkDown();
}
