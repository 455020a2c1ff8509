/*
 * Sends an edited gallery Profile to the Flickr API in the background and reports the outcome as a
 * GalleryUpdateEvent. Success posts the full Profile, so the event has a name. Failure posts only
 * the gallery id, so hasName is false.
 */
package com.jalnetor.syncforflickr.galleries.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.entity.Profile;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.galleries.events.GalleryUpdateEvent;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;

public class GalleryFetchTask extends SafeAsyncTask<Profile, Void, Void> {

	private Profile gallery;

	public GalleryFetchTask(MyActivity activity) {
		super(activity);
	}

	@Override
	protected Void compute(Profile... params) throws Throwable {
		// Kept in a field because onSuccess and onFailure need the same Profile after compute
		// returns.
		gallery = params[0];

		FlickrApi api = SyncUtils.getFlickrApi();
		api.editGallery(gallery);
		api.release();

		return null;
	}

	@Override
	protected void onSuccess(Void result) throws Throwable {
		super.onSuccess(result);
		new GalleryUpdateEvent(gallery).post();
	}

	@Override
	protected void onFailure(Exception e) {
		super.onFailure(e);
		// Posting only the id tells listeners the edit did not go through.
		new GalleryUpdateEvent(gallery.value).post();
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();
		// Clears the field only after the success or failure event has been built.
		gallery = null;
	}
}
