/*
 * Filters items by matching the query text against a key taken from each item by the supplied
 * converter. The API client is not used, and the matching itself is done in SyncUtils.filterByKey.
 */
package com.jalnetor.syncforflickr.loaders.source;

import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.loaders.params.QueryParams;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.elmelia.Converter;

import java.util.Collection;

public class KeyedFilter<T> implements CollectionFilter<T> {

	private Converter<T, String> keyConverter;

	public KeyedFilter(Converter<T, String> keyConverter) {
		this.keyConverter = keyConverter;
	}

	@Override
	public Collection<T> filter(FlickrApi api, Collection<T> items, QueryParams qp) {
		return SyncUtils.filterByKey(items, qp.query, keyConverter);
	}

}
