package com.jalnetor.yura.network;

import com.google.inject.ImplementedBy;
import com.jalnetor.commons.ioc.ContextHolder;

/** The network state: {@link NetworkMonitor}. */
@ImplementedBy(NetworkMonitor.class)
public interface NetworkState {

	void refresh();

	static NetworkState getInstance() {
		return ContextHolder.getInstance(NetworkState.class);
	}
}
