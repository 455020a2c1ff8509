/*
 * Runnable started by AlarmReceiver. It starts the sync controller held in AppState, then tells
 * the WakeUpListener proxy that the wake-up came from the schedule.
 */
package com.jalnetor.syncforflickr.receivers;

import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.sync.SyncController;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.syncforflickr.sync.WakeUpListener;
import com.jalnetor.yura.commons.helpers.CoreUtils;

class AlarmTask implements Runnable {

	final AlarmReceiver receiver;

	AlarmTask(AlarmReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		// Reading the shared field once into a local keeps the null check and both calls on the
		// same reference.
		SyncController syncSettings = AppState.syncSettings;
		if (syncSettings != null) {
			syncSettings.start(false);
			CoreUtils.getService().getProxy(WakeUpListener.class).onWakeUp(SyncReason.schedule);
		}
	}
}
