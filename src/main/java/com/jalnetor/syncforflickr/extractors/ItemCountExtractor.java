/*
 * Converter that returns a PhotoSet's position field as an Integer, dereferencing the item without
 * a null check.
 */
package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.elmelia.Converter;

class ItemCountExtractor implements Converter<PhotoSet, Integer> {
	@Override
	public Integer convert(PhotoSet item) {
		Integer x = item.position;
		return x;
	}
}
