/*
 * Task that removes all photos from an album. It stores the user id in stringParam1, the album
 * index in intParam1 and the sync reason as its enum ordinal in intParam2.
 */
package com.jalnetor.syncforflickr.engine.tasks.persistent.album;

import com.jalnetor.syncforflickr.albumsync.model.SyncAction;
import com.jalnetor.syncforflickr.sync.SyncReason;

public class RemoveAllPhotosTask extends AlbumTask {

	public RemoveAllPhotosTask() {
		this(SyncReason.schedule, null, -1);
	}

	public RemoveAllPhotosTask(SyncReason schedule, String userId, int albumIndex) {
		super(SyncAction.removeAllPhotosInAlbum, albumIndex);
		stringParam1 = userId;
		intParam2 = schedule.ordinal();
	}

	public String getStringParam1() {
		return stringParam1;
	}

	public SyncReason getSchedule() {
		// The ordinal maps back through the enum order, so reordering SyncReason changes the
		// meaning of tasks already stored.
		return SyncReason.values()[intParam2];
	}
}
