/*
 * Saves a photo's folder and description, then posts a CaptionItem that carries the photo id, the
 * constructor's flags and a folder value. That value is the saved folder on success and null on
 * failure. compute reads ps as photo id, folder and description, in that order.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks.photo;

import com.jalnetor.syncforflickr.filesviewer.models.CaptionItem;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;

public class SaveFileTask extends SafeAsyncTask<String, Void, Void> {

	private String	photoId;
	private String	folder;
	private int			flags;

	public SaveFileTask(int flags) {
		this.flags = flags;
	}

	@Override
	protected Void compute(String... ps) throws Throwable {
		photoId = ps[0];
		folder = ps[1];
		String description = ps[2];
		FlickrApi api = SyncUtils.getApi();
		api.setFileMeta(photoId, folder, description);
		api.close();
		return null;
	}

	@Override
	protected void onSuccess(Void v) throws Throwable {
		super.onSuccess(v);
		notifyResult(folder);
	}

	@Override
	protected void onFailure(Exception ex) {
		super.onFailure(ex);
		// A null folder in the posted CaptionItem is what marks the save as failed for whoever
		// receives it.
		notifyResult(null);
	}

	private void notifyResult(String filesId) {
		new CaptionItem(photoId, flags, filesId).post();
	}
}
