/*
 * Reacts to its broadcast by logging the intent and passing the received context to
 * SyncUtils.startKeepAlive.
 */
package com.jalnetor.syncforflickr.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.lifecycle.BundleUtils;

public class BootBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		BundleUtils.log("Background", this, context, intent);

		SyncUtils.startKeepAlive(context);
	}
}
