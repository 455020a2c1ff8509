/*
 * Text search over gallery entries. It keeps the entries for which a NamePredicate built with the
 * query returns true, leaving the filtering itself to CoreUtils.filter.
 */
package com.jalnetor.syncforflickr.loaders.search;

import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.loaders.params.TextSearcher;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collection;
import java.util.List;

public class GalleryTextSearcher implements TextSearcher<GalleryEntry> {

	@Override
	public List<GalleryEntry> search(Collection<GalleryEntry> items, String query) {
		return CoreUtils.filter(items, new NamePredicate(this, query));
	}

}
