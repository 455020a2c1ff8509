/*
 * Handles its alarm broadcast by logging the intent. Only when AppState.syncSettings is set, it
 * starts an AlarmTask on a background thread, so the sync work runs off the receiver's thread.
 */
package com.jalnetor.syncforflickr.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.yura.commons.lifecycle.BundleUtils;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		BundleUtils.log("Background", this, context, intent);

		if (AppState.syncSettings != null) {
			ThreadUtils.start(AlarmReceiver.class, new AlarmTask(this));
		}
	}
}
