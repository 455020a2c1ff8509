/*
 * Callback broadcast through the app service to wake the sync loop with a reason.
 */
package com.jalnetor.syncforflickr.sync;

public interface WakeUpListener {
	void onWakeUp(SyncReason reason);
}
