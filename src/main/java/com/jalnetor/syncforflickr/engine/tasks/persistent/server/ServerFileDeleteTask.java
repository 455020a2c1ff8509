/*
 * Task that deletes a file on the server. It stores the file id in stringParam1 and an index in
 * intParam1, reusing the AlbumTask slot for it.
 */
package com.jalnetor.syncforflickr.engine.tasks.persistent.server;

import com.jalnetor.syncforflickr.albumsync.model.SyncAction;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.AlbumTask;

public class ServerFileDeleteTask extends AlbumTask {

	public ServerFileDeleteTask() {
		super(SyncAction.serverFileDelete);
	}

	public ServerFileDeleteTask(String fileId, int index) {
		super(SyncAction.serverFileDelete, index);
		stringParam1 = fileId;
	}

	public String getStringParam1() {
		return stringParam1;
	}
}
