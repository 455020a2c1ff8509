/*
 * Loads a photo's details: load passes the request parameter as the fid to getPhotoInfo, closes
 * the API, and parses the response's "photo" object into a new PhotoInfo.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks.photo;

import com.jalnetor.syncforflickr.commons.loaders.ApiLoader;
import com.jalnetor.syncforflickr.filesviewer.models.requests.PhotoDescriptionRequest;
import com.jalnetor.syncforflickr.filesviewer.photo.PhotoInfo;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import org.json.JSONObject;

public class PhotoInfoLoader extends ApiLoader<PhotoInfo> {

	public PhotoInfoLoader() {
		super(PhotoDescriptionRequest.class, PhotoInfo.class);
	}

	protected PhotoInfo loadPhotoInfo(String fid) throws Throwable {

		// Load.
		FlickrApi api = SyncUtils.getApi();
		JSONObject json = api.getPhotoInfo(fid);
		api.close();

		// To java.
		JSONObject photo = ResponseParser.optSubObject(json, "photo");
		// A response with no "photo" object yields null, not an empty PhotoInfo, so code that
		// reads the loader's result must handle null.
		if (photo == null)
			return null;
		PhotoInfo album = new PhotoInfo();
		album.parse(photo);
		return album;
	}

	@Override
	protected Object load(String pars) throws Throwable {
		PhotoInfo album = loadPhotoInfo(pars);
		return album;
	}
}
