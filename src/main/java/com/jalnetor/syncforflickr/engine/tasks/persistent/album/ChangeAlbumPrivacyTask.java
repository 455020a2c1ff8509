/*
 * Task that changes an album's privacy. The no-argument form stores -1 as the index, so an index
 * is always written.
 */
package com.jalnetor.syncforflickr.engine.tasks.persistent.album;

import com.jalnetor.syncforflickr.albumsync.model.SyncAction;

public class ChangeAlbumPrivacyTask extends AlbumTask {

	public ChangeAlbumPrivacyTask() {
		this(-1);
	}

	public ChangeAlbumPrivacyTask(int intParam1) {
		super(SyncAction.changeAlbumPrivacy, intParam1);
	}
}
