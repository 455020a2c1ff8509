/*
 * Converter that returns a Gallery2's title field; a null gallery throws NullPointerException.
 */
package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.elmelia.Converter;

class GalleryNameExtractor implements Converter<Gallery2, String> {
	@Override
	public String convert(Gallery2 item) {
		return item.title;
	}
}
