/*
 * List load that delegates to a CollectionFilter with a new API client. It then checks the API
 * response, records the page size, and converts the filtered collection to a list.
 */
package com.jalnetor.syncforflickr.loaders.task;

import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.loaders.params.QueryParams;
import com.jalnetor.syncforflickr.loaders.source.CollectionFilter;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.helpers.CollectionUtils;

import java.util.Collection;
import java.util.List;

public class SourceListTask<T> extends ListLoadTask<T> {

	private CollectionFilter<T> collectionFilter;

	public SourceListTask(CollectionFilter<T> collectionFilter) {
		this.collectionFilter = collectionFilter;
	}

	@Override
	protected List<T> load(Collection<T> items, QueryParams queryParams) {

		FlickrApi api = SyncUtils.createApi();

		Collection<T> items2 = collectionFilter.filter(api, items, queryParams);

		// Both the check and the page size read the same client the filter just used, so they
		// reflect whatever requests the filter made.
		api.checkResponse();
		setPageSize(api.getPageSize());

		return CollectionUtils.toListOrNull(items2);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();

		collectionFilter = null;
	}

}
