/*
 * Converter that returns a Brand's name field, with no null check on the item.
 */
package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.cameras.model.Brand;
import com.elmelia.Converter;

class CameraNameExtractor implements Converter<Brand, String> {
	@Override
	public String convert(Brand item) {
		return item.name;
	}
}
