package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.elmelia.Converter;

import java.io.File;

class ItemFileExtractor implements Converter<PhotoSet, File> {
	@Override
	public File convert(PhotoSet item) {
		// A null set yields null rather than a NullPointerException.
		return item == null ? null : item.file;
	}
}
