package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.elmelia.Converter;

import java.io.File;

class PhotoFileExtractor implements Converter<PhotoEntity, File> {
	@Override
	public File convert(PhotoEntity item) {
		// Returns localFile as held; a null entity throws NullPointerException.
		return item.localFile;
	}
}
