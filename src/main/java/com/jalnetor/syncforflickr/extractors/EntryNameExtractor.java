/*
 * Converter that returns a Photo's title field, with no null check on the item.
 */
package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.entity.Photo;
import com.elmelia.Converter;

class EntryNameExtractor implements Converter<Photo, String> {
	@Override
	public String convert(Photo item) {
		return item.title;
	}
}
