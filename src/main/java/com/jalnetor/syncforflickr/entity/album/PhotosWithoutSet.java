/*
 * Photo set made from the app's default title, with the same fixed id string that DefaultPhotoSet
 * uses.
 */
package com.jalnetor.syncforflickr.entity.album;

import com.jalnetor.syncforflickr.queue.AppServices;

public class PhotosWithoutSet extends PhotoSet {

	public PhotosWithoutSet() {
		super(AppServices.getDefaultTitle());
		id = "PHOTOS_WITHOUT_SET_FID";
	}
}
