package com.jalnetor.yura.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.google.inject.Singleton;
import com.jalnetor.commons.utils.CommonUtils;

/**
 * Состояние сети по ConnectivityManager. Один объект на приложение: NetworkChecker, NetworkService, NetworkState
 * и commons.network.* — его же имена (@ImplementedBy), так что приложение может подменить его наследником.
 */
@Singleton
public class NetworkMonitor implements NetworkChecker, NetworkService, NetworkState,
		com.jalnetor.commons.network.NetworkService, com.jalnetor.commons.network.NetworkStatus {

	private boolean wasConnected = true;

	public NetworkMonitor() {
		// CONNECTIVITY_ACTION липкий: первое состояние приходит сразу при регистрации.
		CommonUtils.getAppContext().registerReceiver(new ConnectivityReceiver(this),
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public boolean isConnected() {
		android.net.NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	public boolean isWifiConnected() {
		android.net.NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** Соединение платное (мобильный трафик). */
	public boolean isLimited() {
		return getConnectivityManager().isActiveNetworkMetered();
	}

	@Override
	public boolean isOnline() {
		return isConnected();
	}

	@Override
	public boolean isNetworkDown() {
		return !isConnected();
	}

	/** Перечитывает состояние; при появлении сети вызывает onConnectionRestored. */
	@Override
	public void refresh() {
		boolean connected = isConnected();
		boolean restored;
		synchronized (this) {
			restored = connected && !wasConnected;
			wasConnected = connected;
		}
		if (restored)
			onConnectionRestored();
	}

	protected void onConnectionRestored() {
	}

	private ConnectivityManager getConnectivityManager() {
		return CommonUtils.getSystemService2(Context.CONNECTIVITY_SERVICE);
	}
}
