/*
 * Receives the galleries that contain a photo and hands them to PhotoInfoFragment for display.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment.details;

import com.jalnetor.syncforflickr.filesviewer.callback.GalleryCallback;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

class GalleriesHandler implements GalleryCallback {

	final PhotoInfoFragment fragment;

	GalleriesHandler(PhotoInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGalleriesLoaded(List<Gallery2> galleries, String photoId) {
		// Results for another photo id are dropped, so a stale reload for a previous item cannot
		// overwrite this one.
		if (!CoreUtils.equal(photoId, fragment.getItemId()))
			return;
		// Before info loads, the list is parked in the galleries field and onLoaded copies it into
		// info.
		if (fragment.info == null)
			fragment.galleries = galleries;
		else
			fragment.info.galleries = galleries;
		fragment.bindGalleries(galleries);
	}
}
