/*
 * Why the SyncRunnable loop woke; the reason selects between rescheduling, a license check and a
 * sync.
 */
package com.jalnetor.syncforflickr.sync;

public enum SyncReason {
	onPrefChange,
	manualRefresh,
	schedule,

	deferredJobOnRestoreNetwork,
}
