/*
 * Chooses a CollectionFilter from the adapter's runtime class. Group lists use GroupFilter, which
 * loads through the API. User and gallery lists use a KeyedFilter that matches names through the
 * matching extractor.
 */
package com.jalnetor.syncforflickr.loaders.source;

import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.syncforflickr.galleries.adapters.GalleryListAdapter;
import com.jalnetor.syncforflickr.groups.adapters.GroupsAdapter;
import com.jalnetor.syncforflickr.users.adapters.UserListAdapter;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.Converter;

public class FilterFactory {

	public static <T> CollectionFilter<T> create(DataListAdapter<T> adapter) {

		CollectionFilter<T> result = null;

		// The checks are independent ifs, so an adapter matching several types gets the filter of
		// the last match. The raw double casts only bridge the generic types; nothing is converted
		// at runtime.
		if (adapter instanceof GroupsAdapter) {
			result = (CollectionFilter<T>) (CollectionFilter) new GroupFilter();
		}

		if (adapter instanceof UserListAdapter) {
			result = new KeyedFilter<T>((Converter<T, String>) (Converter) ItemExtractors.userNameExtractor);
		}

		if (adapter instanceof GalleryListAdapter) {
			result = new KeyedFilter<T>((Converter<T, String>) (Converter) ItemExtractors.galleryNameExtractor);
		}

		// any other adapter type is reported as unexpected
		return (CollectionFilter<T>) CoreUtils.cast(result != null ? result : (CollectionFilter<T>) (CollectionFilter) Casts.unexpected(adapter));
	}
}
