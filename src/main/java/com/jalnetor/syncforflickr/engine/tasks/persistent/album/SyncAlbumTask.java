/*
 * Task that syncs one album. It stores the album index in intParam1 and the sync reason's ordinal
 * in intParam2, which getSchedule maps back through SyncReason.values().
 */
package com.jalnetor.syncforflickr.engine.tasks.persistent.album;

import com.jalnetor.syncforflickr.albumsync.model.SyncAction;
import com.jalnetor.syncforflickr.sync.SyncReason;

public class SyncAlbumTask extends AlbumTask {

	public SyncAlbumTask() {
		this(SyncReason.schedule, -1);
	}

	public SyncAlbumTask(SyncReason schedule, int albumIndex) {
		super(SyncAction.syncAlbum, albumIndex);
		intParam2 = schedule.ordinal();
	}

	public SyncReason getSchedule() {
		return SyncReason.values()[intParam2];
	}
}
