/*
 * Wraps each delivered batch of load requests in a ListUpdateRunnable and passes it to the
 * activity's ui method, which applies it to the presenter.
 */
package com.jalnetor.syncforflickr.filesviewer;

import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;

import java.util.List;

class GalleryLoadListener implements BatchListener<GalleryEntry, BitmapHolder> {
	final FilesViewerActivity activity;

	GalleryLoadListener(FilesViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void deliverBatch(List<LoadRequest<GalleryEntry, BitmapHolder>> items) {
		activity.ui(new ListUpdateRunnable(this, items));
	}
}
