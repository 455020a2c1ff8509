/*
 * Collection with the app's default title and a fixed id, so isRoot returns false.
 */
package com.jalnetor.syncforflickr.entity.album;

import com.jalnetor.syncforflickr.queue.AppServices;

public class DefaultPhotoSet extends PhotoCollection {

	public DefaultPhotoSet() {
		title = AppServices.getDefaultTitle();
		id = "PHOTOS_WITHOUT_SET_FID";
	}
}
