package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.elmelia.Converter;

class ItemLabelMapper implements Converter<PhotoSet, String> {
	@Override
	public String convert(PhotoSet item) {
		return item.title;
	}
}
