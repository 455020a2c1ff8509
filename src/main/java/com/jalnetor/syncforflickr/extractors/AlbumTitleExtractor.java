/*
 * Converter that maps a FlickrUser to its username field; a null user throws NullPointerException.
 */
package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.elmelia.Converter;

class AlbumTitleExtractor implements Converter<FlickrUser, String> {
	@Override
	public String convert(FlickrUser item) {
		return item.username;
	}
}
