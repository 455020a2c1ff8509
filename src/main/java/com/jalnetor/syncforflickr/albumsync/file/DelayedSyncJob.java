/*
 * Runs one album sync about a second after a local change scheduled it, using the album.action
 * AlbumSyncer with the schedule reason.
 */
package com.jalnetor.syncforflickr.albumsync.file;

import static com.jalnetor.yura.commons.helpers.CoreUtils.sleepMillis;
import static com.jalnetor.yura.commons.helpers.MathUtils.clamp;

import com.jalnetor.syncforflickr.album.action.AlbumSyncer;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.tasks.base.RunnableTask;

public class DelayedSyncJob extends RunnableTask {
	private PhotoSet entity;
	private NotificationCallback doneListener;
	private final long startTime;

	public DelayedSyncJob(PhotoSet entity, NotificationCallback doneListener) {
		this.entity = entity;
		this.startTime = System.currentTimeMillis();
		this.doneListener = doneListener;
	}

	@Override
	protected void execute() throws Throwable {
		// Waits out whatever is left of one second since the job was created.
		int delayMillis = (int) clamp(1000 - (System.currentTimeMillis() - startTime), 0, 1000);
		sleepMillis(delayMillis);
		// Clearing the pending flag before syncing lets changes made during the sync schedule
		// another job.
		doneListener.onNotify();
		new AlbumSyncer(SyncReason.schedule).syncAlbum(entity);
	}

	@Override
	protected void onFinish() {
		super.onFinish();
		doneListener = null;
		entity = null;
	}
}
