/*
 * Starts syncing from stored state. It loads the saved account into AppState and returns false if
 * there is none. It then schedules every persisted task again, marks each stored album as
 * selected, and starts a syncer for each album from the AlbumSyncerPool.
 */
package com.jalnetor.syncforflickr.engine.actions;

import com.jalnetor.commons.services.ContextHolder;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.albumsync.AlbumSyncerPool;
import com.jalnetor.syncforflickr.engine.tasks.persistent.Task;
import com.jalnetor.syncforflickr.engine.tasks.persistent.TaskQueue;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.extractors.AppState;

import java.util.List;

public class SyncStarter {
	public boolean startSync() {
		AppState.account = (FlickrUser) SyncDatabases.getAccountTable().querySingle();
		if (AppState.account == null) {
			return false;
		}

		List<Task> tasks = SyncDatabases.getTaskTable().queryAll();
		TaskQueue.runList(tasks);

		List<PhotoSet> albums = SyncDatabases.getAlbumTable().queryAll();
		AlbumSyncerPool pool = ContextHolder.getService(AlbumSyncerPool.class);
		for (PhotoSet set : albums) {
			AppState.selectedIds.add(set.rowId);
			pool.create(set.rowId, set.file).start();
		}

		return true;
	}
}
