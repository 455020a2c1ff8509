/*
 * Background task that adds a photo to a gallery through the Flickr API while showing a progress
 * message. A NotificationCallback is told when the add succeeds.
 */
package com.jalnetor.syncforflickr.galleries.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.progress.ResourceProgressTask;
import com.jalnetor.yura.callbacks.NotificationCallback;

public class AddToGalleryTask extends ResourceProgressTask<String, Void, Void> {

	private NotificationCallback callback;

	public AddToGalleryTask(MyActivity activity, NotificationCallback callback) {
		super(activity, R.string.PICKER_ADDING_TO_GALLERY);
		this.callback = callback;
	}

	@Override
	protected Void compute(String... params) throws Throwable {
		// Callers must pass two parameters, in this order: the gallery id, then the photo id.
		String galleryId = params[0];
		String photoId = params[1];

		FlickrApi api = SyncUtils.getFlickrApi();
		api.addFileToGallery(galleryId, photoId, null);
		api.release();

		return null;
	}

	@Override
	protected void onSuccess(Void result) throws Throwable {
		super.onSuccess(result);
		// The callback is notified only after a successful add.
		callback.onNotify();
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();
		// Drops the callback so the task keeps no reference to it after it finishes.
		callback = null;
	}
}
