/*
 * Adapts a DataListAdapter to the SearchHost contract that SearchHelper drives: results go
 * straight into the adapter, every page result is accepted, and an adapter with no items is
 * reloaded when search ends.
 */
package com.jalnetor.syncforflickr.search;

import com.jalnetor.syncforflickr.loaders.params.PageResult;
import com.jalnetor.syncforflickr.loaders.source.CollectionFilter;
import com.jalnetor.syncforflickr.loaders.source.FilterFactory;
import com.jalnetor.syncforflickr.loaders.task.ListLoadTask;
import com.jalnetor.syncforflickr.loaders.task.SourceListTask;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.commons.holders.list.ListScreen;

import java.util.Collection;

public class AdapterSearchHost<T> implements SearchHost<T> {

	protected final DataListAdapter<T> adapter;
	/**
	 * Built from the adapter on the first getSearch call and reused afterwards; each call still
	 * wraps it in a new SourceListTask.
	 */
	private CollectionFilter<T> cache;

	public AdapterSearchHost(DataListAdapter<T> adapter) {
		this.adapter = adapter;
	}

	@Override
	public ListScreen getProgress() {
		return adapter.getHost();
	}

	@Override
	public void setItems(Collection<T> items) {
		adapter.setItems(items);
	}

	@Override
	public boolean accept(PageResult<T> result) {
		return true;
	}

	@Override
	public ListLoadTask<T> getSearch() {
		if (cache == null) {
			cache = FilterFactory.create(adapter);
		}
		return new SourceListTask<T>(cache);
	}

	@Override
	public void refreshIfEmpty() {
		// Null items means nothing has been loaded, so the adapter reloads; an empty but non-null
		// collection is left as is.
		if (adapter.getItems() == null) {
			adapter.reload();
		}
	}

}
