/*
 * Base for tasks that target an album, storing its index in intParam1. The one-argument
 * constructor leaves intParam1 at the unset marker, so fill writes no index for it.
 */
package com.jalnetor.syncforflickr.engine.tasks.persistent.album;

import com.jalnetor.syncforflickr.albumsync.model.SyncAction;
import com.jalnetor.syncforflickr.engine.tasks.persistent.Task;

public abstract class AlbumTask extends Task {

	public AlbumTask(SyncAction action) {
		super(action);
	}

	protected AlbumTask(SyncAction action, int index) {
		super(action);
		intParam1 = index;
	}

	public int getIntParam1() {
		return intParam1;
	}
}
