/*
 * Done callback handed to DelayedSyncJob; it clears the pending-sync flag on its AlbumSyncer.
 */
package com.jalnetor.syncforflickr.albumsync;

import com.jalnetor.yura.callbacks.NotificationCallback;

class SyncFinishedListener implements NotificationCallback {
	final AlbumSyncer syncer;

	SyncFinishedListener(AlbumSyncer syncer) {
		this.syncer = syncer;
	}

	@Override
	public void onNotify() {
		syncer.onSyncFinished();
	}
}
