/*
 * Bus listener that passes only EntityFile and EntityPair events on to its AlbumSyncer, which
 * forwards them to the folder watcher while watching is active.
 */
package com.jalnetor.syncforflickr.albumsync;

import static com.jalnetor.yura.commons.helpers.TypeUtils.isNotInstanceOf;

import com.jalnetor.syncforflickr.pairs.EntityFile;
import com.jalnetor.syncforflickr.pairs.EntityPair;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;

class FileEventListener implements EventListener {
	final AlbumSyncer syncer;

	FileEventListener(AlbumSyncer syncer) {
		this.syncer = syncer;
	}

	@Override
	public void onEvent(BusEvent busEvent) {
		if (isNotInstanceOf(busEvent, EntityFile.class, EntityPair.class))
			return;
		syncer.dispatchEvent(busEvent);
	}
}
