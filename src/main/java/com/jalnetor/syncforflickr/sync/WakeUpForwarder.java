/*
 * Relays WakeUpListener broadcasts to one SyncRunnable, dropping them once the runnable has
 * stopped so a finished loop is not woken.
 */
package com.jalnetor.syncforflickr.sync;

class WakeUpForwarder implements WakeUpListener {
	final SyncRunnable syncRunnable;

	WakeUpForwarder(SyncRunnable syncRunnable) {
		this.syncRunnable = syncRunnable;
	}

	@Override
	public void onWakeUp(SyncReason reason) {
		if (!syncRunnable.inProgress) {
			syncRunnable.log("On alarm clock wake up IGNORED (inProgress = false)");
		} else {
			syncRunnable.log("onWakeUp [%d]. Accept: %b. Reason: %s", syncRunnable.runId, syncRunnable.inProgress, reason);
			syncRunnable.wakeUp(reason);
		}
	}
}
