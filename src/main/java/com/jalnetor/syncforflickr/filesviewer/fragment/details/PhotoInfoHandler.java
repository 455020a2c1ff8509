/*
 * Receives photo metadata, including EXIF entries, from the loader that startLoader runs, and
 * binds it to the fragment's EXIF view.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment.details;

import com.jalnetor.syncforflickr.filesviewer.callback.PhotoCallback;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.PhotoMetadata;
import com.jalnetor.yura.commons.helpers.CoreUtils;

class PhotoInfoHandler implements PhotoCallback {

	final PhotoInfoFragment fragment;

	PhotoInfoHandler(PhotoInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPhotoLoaded(PhotoMetadata photoData, String photoId) {
		// Results for another photo id are dropped.
		if (!CoreUtils.equal(photoId, fragment.getItemId()))
			return;
		// Before info loads, the data is kept in the metadata field. onLoaded moves it to
		// info.extraInfo, where ClickHandler also reads it.
		if (fragment.info == null)
			fragment.metadata = photoData;
		else
			fragment.info.extraInfo = photoData;
		fragment.bindMetadata(photoData);
	}
}
