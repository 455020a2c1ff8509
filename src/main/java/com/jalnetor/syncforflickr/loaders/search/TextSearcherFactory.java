/*
 * Picks the text searcher for a source type. Gallery sources get a GalleryTextSearcher. Any other
 * type is passed to Casts.unexpected, and its result is returned in place of a searcher.
 */
package com.jalnetor.syncforflickr.loaders.search;

import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.loaders.params.TextSearcher;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.error.Casts;

public class TextSearcherFactory {

	public static TextSearcher<GalleryEntry> create(SourceType sourceType) {

		TextSearcher<GalleryEntry> result = null;

		if (SyncUtils.isGallery(sourceType)) {
			result = new GalleryTextSearcher();
		}

		return result != null ? result : (TextSearcher<GalleryEntry>) Casts.unexpected(sourceType);
	}

}
