/*
 * Ties one album folder to a local watcher and to delayed album syncs. start and stop track
 * whether the syncer is active, and when immediate upload is on they create or drop a
 * ProcessOutputLogger plus an event-bus listener. The watcher reports changed file names to
 * LocalChangeListener, which calls scheduleSync. scheduleSync and onSyncFinished share the syncing
 * flag under the object lock, so a syncer has at most one pending DelayedSyncJob until that job's
 * done callback clears the flag.
 */
package com.jalnetor.syncforflickr.albumsync;

import static com.jalnetor.syncforflickr.queue.SyncUtils.getSyncSettings;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.sync.transfer.ProcessOutputLogger;
import com.jalnetor.syncforflickr.albumsync.file.DelayedSyncJob;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.pairs.EntityFile;
import com.jalnetor.syncforflickr.pairs.EntityPair;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.events.EventBus;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;

import java.io.File;

public class AlbumSyncer {
	public final int albumId;
	private final File albumDir;
	/**
	 * Package-visible so LocalChangeListener can tell whether watching is still active; null means
	 * not watching.
	 */
	ProcessOutputLogger watcher;
	private boolean started, syncing;

	public AlbumSyncer(int albumId, File file) {
		this.albumId = albumId;
		albumDir = file;
	}

	public void start() {
		stop();
		AppLog.me("Dev", "AlbumSyncer [%d] start", albumId);
		started = true;
		if (getSyncSettings().isSyncUploadImmediately())
			startWatching();
	}

	public void stop() {
		if (!started)
			return;
		AppLog.me("Dev", "AlbumSyncer [%d] stop", albumId);
		started = false;
		stopWatching();
	}

	public void startWatching() {
		// Replaces any earlier watcher so only one listener per syncer stays registered on the
		// event bus.
		stopWatching();
		watcher = new ProcessOutputLogger(albumId, albumDir, localChangeListener);
		watcher.setVerbose(false);
		watcher.start(albumDir);
		EventBus.getInstance().addListener(eventListener);
	}

	public void stopWatching() {
		if (watcher == null)
			return;
		AppLog.me("Dev", "AlbumSyncer [%d] stop local watching", albumId);
		watcher.stop();
		watcher = null;
		EventBus.getInstance().removeListener(eventListener);
	}

	private final NotificationCallback doneListener = new SyncFinishedListener(this);

	final synchronized void onSyncFinished() {
		syncing = false;
	}

	public void release() {
		onSyncFinished();
	}

	private final BatchBlock<String> localChangeListener = new LocalChangeListener(this);

	/**
	 * A change that arrives while a job is pending is dropped. If the album row no longer exists,
	 * nothing is scheduled and the flag stays clear, so a later change can try again.
	 */
	synchronized void scheduleSync(final String s) {
		if (syncing)
			return;
		PhotoSet photoSet = SyncDatabases.getAlbumTable().findById(albumId);
		if (photoSet == null)
			return;
		syncing = true;
		new DelayedSyncJob(photoSet, doneListener).schedule();
	}

	final private EventListener eventListener = new FileEventListener(this);

	void dispatchEvent(BusEvent busEvent) {
		if (watcher == null)
			return;
		if (busEvent instanceof EntityFile) {
			EntityFile ef = (EntityFile) busEvent;
			watcher.onFileChanged(ef.file.getName());
		} else if (busEvent instanceof EntityPair) {
			EntityPair ep = (EntityPair) busEvent;
			// When AlbumFileSync.moveInto applies the pair, localFile still holds the name from
			// before the move.
			watcher.onFileRemoved(ep.photoEntity.localFile.getName());
		}
	}
}
