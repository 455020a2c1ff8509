/*
 * Converter that returns an AlbumSyncer's albumId as an Integer; a null item throws
 * NullPointerException.
 */
package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.albumsync.AlbumSyncer;
import com.elmelia.Converter;

class GalleryCountExtractor implements Converter<AlbumSyncer, Integer> {
	@Override
	public Integer convert(AlbumSyncer item) {
		return item.albumId;
	}
}
