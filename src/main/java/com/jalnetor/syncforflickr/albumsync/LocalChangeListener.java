/*
 * Receives changed file names from the folder watcher and asks the AlbumSyncer to schedule a sync.
 * It skips this when watching has stopped or when the sync connection setting is
 * syncOnlyWhenIAskTo.
 */
package com.jalnetor.syncforflickr.albumsync;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.commons.entity.enums.SyncMode;
import com.jalnetor.syncforflickr.queue.SyncUtils;

class LocalChangeListener implements BatchBlock<String> {
	final AlbumSyncer syncer;

	LocalChangeListener(AlbumSyncer syncer) {
		this.syncer = syncer;
	}

	@Override
	public void process(String fileName) {
		if (syncer.watcher == null)
			return;
		SyncMode mode = SyncUtils.getSyncSettings().getSyncConnection();
		if (mode == SyncMode.syncOnlyWhenIAskTo)
			return;
		syncer.scheduleSync(fileName);
	}
}
