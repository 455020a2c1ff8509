/*
 * Connection checks go to a NetworkChecker fetched from ContextHolder on first use and cached in a
 * static field. resetNetworkChecker clears it, so the next call fetches it again.
 */
package com.jalnetor.yura.commons.helpers;

import com.jalnetor.commons.services.ContextHolder;
import com.jalnetor.yura.network.NetworkChecker;

public class NetworkUtils {

	private static NetworkChecker networkChecker;

	public static boolean isConnected() {
		return getNetworkChecker().isConnected();
	}

	public static boolean isWifiConnected() {
		return getNetworkChecker().isWifiConnected();
	}

	public static NetworkChecker getNetworkChecker() {
		if (networkChecker == null) {
			networkChecker = ContextHolder.get(NetworkChecker.class);
		}
		return networkChecker;
	}

	public static void resetNetworkChecker() {
		networkChecker = null;
	}

}
