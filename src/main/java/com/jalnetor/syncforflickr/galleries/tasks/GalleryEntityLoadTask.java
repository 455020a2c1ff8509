/*
 * Loads the full gallery for a Profile through the Flickr API in the background. Success and
 * failure both post a GalleryItemEvent carrying the position given at construction, so a listener
 * can tell which request the result belongs to. The gallery is null on failure.
 */
package com.jalnetor.syncforflickr.galleries.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.entity.Profile;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.galleries.events.GalleryItemEvent;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;

public class GalleryEntityLoadTask extends SafeAsyncTask<Profile, Void, Gallery2> {

	/**
	 * Echoed in every event; GalleryEditDialog compares it to decide whether an event is meant for
	 * it.
	 */
	private final int position;

	public GalleryEntityLoadTask(MyActivity activity, int position) {
		super(activity);
		this.position = position;
	}

	@Override
	protected Gallery2 compute(Profile... params) throws Throwable {
		// Only the first parameter is used.
		Profile profile = params[0];

		FlickrApi api = SyncUtils.getFlickrApi();
		Gallery2 gallery = SyncUtils.loadGalleryFor(api, profile);
		api.release();

		return gallery;
	}

	@Override
	protected void onSuccess(Gallery2 result) throws Throwable {
		super.onSuccess(result);
		new GalleryItemEvent(position, result).post();
	}

	@Override
	protected void onFailure(Exception e) {
		super.onFailure(e);
		// A null gallery is how listeners learn that the load failed.
		new GalleryItemEvent(position, null).post();
	}
}
