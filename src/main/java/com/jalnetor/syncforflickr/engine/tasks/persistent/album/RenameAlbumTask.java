/*
 * Task that renames an album. The no-argument form leaves the index unset, unlike the indexed
 * constructor.
 */
package com.jalnetor.syncforflickr.engine.tasks.persistent.album;

import com.jalnetor.syncforflickr.albumsync.model.SyncAction;

public class RenameAlbumTask extends AlbumTask {

	public RenameAlbumTask() {
		super(SyncAction.albumRename);
	}

	public RenameAlbumTask(int index) {
		super(SyncAction.albumRename, index);
	}
}
