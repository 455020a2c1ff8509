/*
 * Match test for one gallery entry: it normalizes the entry's key and checks whether the key
 * contains the query. The query is used as given here; FilteredListTask normalizes it before
 * search is called.
 */
package com.jalnetor.syncforflickr.loaders.search;

import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.Converter;

class NamePredicate implements Converter<GalleryEntry, Boolean> {

	final GalleryTextSearcher searcher;
	private final String query;

	NamePredicate(GalleryTextSearcher searcher, String query) {
		this.searcher = searcher;
		this.query = query;
	}

	@Override
	public Boolean convert(GalleryEntry item) {
		return CoreUtils.containsAnyOf(CoreUtils.normalize(item.getKey()), new String[] { query });
	}

}
