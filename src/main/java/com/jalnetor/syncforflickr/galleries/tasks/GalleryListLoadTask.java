/*
 * PathTask that loads the galleries for a path through the Flickr API and hands the list to a
 * GalleryCallback. The load and notify steps are protected methods, so a subclass can change where
 * the galleries come from or how they are delivered.
 */
package com.jalnetor.syncforflickr.galleries.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.filesviewer.callback.GalleryCallback;
import com.jalnetor.syncforflickr.filesviewer.tasks.PathTask;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import java.util.List;

public class GalleryListLoadTask extends PathTask {

	public GalleryListLoadTask(MyActivity activity, GalleryCallback callback) {
		super(activity, callback);
	}

	@Override
	protected Object load(String path) throws Throwable {
		// The result is passed to onLoaded as an untyped Object.
		return loadGalleries(path);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onLoaded(Object data, String path, Object callback) throws Throwable {
		// The casts hold because load returns the list from loadGalleries and the constructor
		// takes a GalleryCallback.
		notifyListener((List<Gallery2>) data, path, (GalleryCallback) callback);
	}

	protected List<Gallery2> loadGalleries(String path) throws Throwable {
		FlickrApi api = SyncUtils.getFlickrApi();
		// The path and -1 are passed straight to the paging helper; the API is released after the
		// page is read.
		List<Gallery2> galleries = SyncUtils.loadGalleriesPage(api, path, -1);
		api.release();
		return galleries;
	}

	protected void notifyListener(List<Gallery2> data, String path, GalleryCallback callback) throws Throwable {
		callback.onGalleriesLoaded(data, path);
	}
}
