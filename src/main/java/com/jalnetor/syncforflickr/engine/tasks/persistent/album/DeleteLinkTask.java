/*
 * Task that removes the link between a stored album and its local folder. It stores the album's
 * rowId as the index, the set id in stringParam1 and the folder path in stringParam2.
 */
package com.jalnetor.syncforflickr.engine.tasks.persistent.album;

import com.jalnetor.syncforflickr.albumsync.model.SyncAction;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;

import java.io.File;

public class DeleteLinkTask extends AlbumTask {

	public DeleteLinkTask() {
		super(SyncAction.deleteLink);
	}

	public DeleteLinkTask(PhotoSet photoSet) {
		super(SyncAction.deleteLink, photoSet.rowId);
		this.stringParam1 = photoSet.id;
		this.stringParam2 = photoSet.file.getPath();
	}

	public String getStringParam1() {
		return stringParam1;
	}

	/**
	 * stringParam2 must be set, because new File with a null path throws NullPointerException.
	 */
	public File getFile() {
		return new File(stringParam2);
	}
}
