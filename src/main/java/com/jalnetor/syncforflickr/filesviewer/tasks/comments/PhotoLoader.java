/*
 * Sends a comment through addComment, using the medium and thumbnail fields of the PhotoUrls given
 * at construction, and returns that same item with its original field set to the returned string.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks.comments;

import com.jalnetor.syncforflickr.commons.loaders.ApiLoader;
import com.jalnetor.syncforflickr.filesviewer.model2.PhotoUrls;
import com.jalnetor.syncforflickr.filesviewer.models.requests.AddCommentRequest;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;

public class PhotoLoader extends ApiLoader<PhotoUrls> {

	/**
	 * The item is changed in place and returned, and onCleanup sets it to null, so load cannot run
	 * after cleanup.
	 */
	private PhotoUrls	its;

	public PhotoLoader(PhotoUrls item) {
		super(AddCommentRequest.class, PhotoUrls.class);
		its = item;
	}

	protected PhotoUrls loadItem(String fid) throws Throwable {
		FlickrApi api = SyncUtils.getApi();
		String url = api.addComment(its.medium, its.thumbnail);
		api.close();
		// The caller's own PhotoUrls instance is overwritten here, not a copy.
		its.original = url;
		return its;
	}

	@Override
	protected Object load(String pars) throws Throwable {
		PhotoUrls item = loadItem(pars);
		return item;
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();
		its = null;
	}
}
