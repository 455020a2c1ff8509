package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.elmelia.Converter;

class PhotoFileNameExtractor implements Converter<PhotoEntity, String> {
	@Override
	public String convert(PhotoEntity item) {
		// Both the entity and its localFile must be non-null. Only the last name in the path is
		// returned, for example "a.jpg" from "/sdcard/x/a.jpg".
		return item.localFile.getName();
	}
}
