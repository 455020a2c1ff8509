/*
 * Deletes photos on the server in two ways. performAction runs a queued ServerFileDeleteTask,
 * deleting the id in its string parameter through a short-lived SyncMessage built from its int
 * parameter. removeFromServer removes a photo through the album store, using the album id and
 * title captured at construction, and marks an error on the given context when that fails.
 */
package com.jalnetor.syncforflickr.sync.transfer;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.syncforflickr.engine.tasks.persistent.Task;
import com.jalnetor.syncforflickr.engine.tasks.persistent.server.ServerFileDeleteTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class ServerRemover {

	private String albumId;
	private String albumTitle;

	/**
	 * Leaves the album id and title null, so this form suits performAction, which does not read
	 * them.
	 */
	public ServerRemover() {
	}

	public ServerRemover(PhotoSet album) {
		albumId = album.id;
		albumTitle = album.title;
	}

	public boolean performAction(Task task) {
		ServerFileDeleteTask removeTask = (ServerFileDeleteTask) CoreUtils.cast(task);
		String fid = removeTask.getStringParam1();
		FlickrApi api = SyncUtils.getFlickrApi();
		SyncMessage sm = new SyncMessage(api, SyncReason.manualRefresh,
				removeTask.getIntParam1());
		try {
			// A successful delete returns true. Otherwise the result is the negation of the
			// confirm answer. The message is closed in finally either way.
			return api.deletePhoto(fid) ? true : !sm.confirm("1");
		} finally {
			sm.close();
		}
	}

	public boolean removeFromServer(SyncMessage context, Photo photo) {
		AppLog.log("Remove from server file: %s", photo.id);
		boolean ok = true;
		if (!SyncUtils.getAlbumStore().remove(context.getApi(), albumId, albumTitle,
				photo)) {
			// The failure is recorded on the caller's context and returned as false.
			context.markError();
			ok = false;
		}
		return ok;
	}

}
