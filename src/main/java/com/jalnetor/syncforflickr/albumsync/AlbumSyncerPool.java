/*
 * Keeps the app's AlbumSyncer instances in one list, at most one per album id, with every method
 * synchronized on the pool. create stops and replaces any syncer with the same id. The syncers it
 * returns are not started, so the caller still has to call start.
 */
package com.jalnetor.syncforflickr.albumsync;

import static com.jalnetor.syncforflickr.extractors.ItemExtractors.galleryCountExtractor;
import static com.jalnetor.yura.commons.helpers.CoreUtils.indexOfBy;
import static com.jalnetor.yura.commons.helpers.CoreUtils.newArrayList;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.google.inject.Inject;

import java.io.File;
import java.util.List;

public class AlbumSyncerPool {
	private List<AlbumSyncer> syncers = newArrayList();

	@Inject
	public AlbumSyncerPool() {
	}

	public synchronized AlbumSyncer create(int id, File file) {
		AlbumSyncer syncer = removeSyncer(id);
		if (syncer != null)
			syncer.stop();
		syncer = new AlbumSyncer(id, file);
		syncers.add(syncer);
		return syncer;
	}

	public synchronized AlbumSyncer createForEntity(PhotoSet photoSet) {
		return create(photoSet.rowId, photoSet.file);
	}

	// Наблюдатель папки альбома; у альбома без наблюдателя - отдельный, ни с чем не связанный.
	public synchronized AlbumSyncer forAlbum(PhotoSet photoSet) {
		int pos = indexOfBy(syncers, photoSet.rowId, galleryCountExtractor);
		// The fallback syncer is never added to the list, so pool-wide calls such as stopAll and
		// setWatchingEnabled do not reach it.
		return pos == -1 ? new AlbumSyncer(photoSet.rowId, photoSet.file) : syncers.get(pos);
	}

	public synchronized AlbumSyncer removeSyncer(int i) {
		int pos = indexOfBy(syncers, i, galleryCountExtractor);
		if (pos == -1)
			return null;
		AlbumSyncer syncer = syncers.remove(pos);
		syncer.stop();
		return syncer;
	}

	public synchronized void stopAll() {
		for (AlbumSyncer syncer : syncers) {
			syncer.stop();
		}
		syncers = newArrayList();
	}

	public synchronized void setWatchingEnabled(boolean enabled) {
		// Applies to every pooled syncer, including those whose start skipped watching because
		// immediate upload was off.
		for (AlbumSyncer syncer : syncers)
			if (enabled)
				syncer.startWatching();
			else
				syncer.stopWatching();
	}
}
