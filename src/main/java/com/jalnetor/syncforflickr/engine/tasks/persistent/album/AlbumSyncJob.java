/*
 * Runs an album sync on a background task for a given reason. With no list it syncs all albums and
 * records the outcome in synced. With a list it syncs only those sets, and synced stays false.
 */
package com.jalnetor.syncforflickr.engine.tasks.persistent.album;

import com.jalnetor.syncforflickr.album.action.AlbumSyncer;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.yura.tasks.base.RunnableTask;

import java.util.List;

public class AlbumSyncJob extends RunnableTask {

	/**
	 * Set only by the sync-all path.
	 */
	public boolean synced;
	private final SyncReason schedule;
	private List<PhotoSet> photos;

	public AlbumSyncJob(SyncReason schedule) {
		this(schedule, null);
	}

	public AlbumSyncJob(SyncReason schedule, List<PhotoSet> photos) {
		this.schedule = schedule;
		this.photos = photos;
	}

	@Override
	protected void execute() throws Throwable {
		AlbumSyncer albumSyncer = new AlbumSyncer(schedule);
		if (photos == null) {
			synced = albumSyncer.syncAllAlbums();
		} else {
			albumSyncer.syncAlbums(photos);
		}
	}

	@Override
	protected void onFinish() {
		super.onFinish();
		photos = null;
	}
}
