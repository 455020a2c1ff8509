/*
 * Loads a photo's comments as a list: load takes the request's string parameter as the fid, opens
 * the shared Flickr API, fetches the list through SyncUtils.loadFolders and closes the API.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks.comments;

import com.jalnetor.syncforflickr.commons.loaders.ApiLoader;
import com.jalnetor.syncforflickr.filesviewer.model.PhotoComment;
import com.jalnetor.syncforflickr.filesviewer.models.requests.PhotoCommentsRequest;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import java.util.List;

public class PhotoListLoader extends ApiLoader<List<PhotoComment>> {

	public PhotoListLoader() {
		super(PhotoCommentsRequest.class, List.class);
	}

	protected List<PhotoComment> loadPhotoList(String fid) throws Throwable {
		FlickrApi api = SyncUtils.getApi();
		List<PhotoComment> comments = SyncUtils.loadFolders(api, fid);
		// close runs only after a successful fetch; if loadFolders throws, the exception passes
		// straight out of load to ApiLoader.
		api.close();
		return comments;
	}

	@Override
	protected Object load(String pars) throws Throwable {
		List<PhotoComment> photos = loadPhotoList(pars);
		return photos;
	}
}
