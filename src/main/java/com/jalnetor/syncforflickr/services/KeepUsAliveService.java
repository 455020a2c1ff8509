/*
 * A service whose only behavior is logging its own construction; onBind returns null, so clients
 * cannot bind to it.
 */
package com.jalnetor.syncforflickr.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalnetor.yura.commons.lifecycle.BundleUtils;

public class KeepUsAliveService extends Service {

	public KeepUsAliveService() {
		BundleUtils.logCreated(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
