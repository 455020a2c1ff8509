/*
 * Extends the connectivity monitor with settings flags that can force a connected, unlimited
 * state, and resumes syncing when the network comes back. If the last sync was left dirty, a
 * wake-up is broadcast to the sync loop; otherwise only albums marked for sync are queued as an
 * AlbumSyncJob.
 */
package com.jalnetor.syncforflickr.sync;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.AlbumSyncJob;
import com.jalnetor.syncforflickr.commons.entity.contracts.SettingsFlags;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.bundle.BundleUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.network.NetworkMonitor;
import com.jalnetor.yura.queue.TaskUtils;

import java.util.List;

public class NetworkSyncMonitor extends NetworkMonitor {

	/**
	 * Read once at construction and may be null, in which case both overrides defer to the base
	 * monitor.
	 */
	private final SettingsFlags syncSettings = SyncUtils.getPremiumStatus();

	@Override
	public boolean isConnected() {
		if (syncSettings != null && syncSettings.forceConnected()) {
			return true;
		}
		return super.isConnected();
	}

	@Override
	public boolean isLimited() {
		if (syncSettings != null && syncSettings.ignoreLimits()) {
			return false;
		}
		return super.isLimited();
	}

	@Override
	protected void onConnectionRestored() {
		super.onConnectionRestored();

		if (SyncUtils.canSyncNow(SyncReason.deferredJobOnRestoreNetwork)) {
			// SyncRunnable.canSyncNow sets this flag when a sync was refused and the loop clears
			// it after a run completes.
			boolean mustForceSync = SyncDatabases.getSettings().isDirty();
			if (mustForceSync) {
				AppLog.log("Network", "Connection restored. Last sync was cancel. Force sync.");
				CoreUtils.getService().broadcast(WakeUpListener.class)
						.onWakeUp(SyncReason.deferredJobOnRestoreNetwork);
			} else {
				List<PhotoSet> albums = SyncDatabases.getAlbumTable().getAlbumsMarkedForSync();
				if (!CoreUtils.isEmptyList(albums)) {
					BundleUtils.logExtras("Some albums marked as force to sync", true, albums);
					TaskUtils.enqueue(new AlbumSyncJob(SyncReason.deferredJobOnRestoreNetwork, albums));
				}
			}
		}
	}
}
