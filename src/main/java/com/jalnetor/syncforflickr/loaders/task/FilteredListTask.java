/*
 * List load that searches the items already held instead of fetching any. It normalizes the query
 * and hands it, together with the items, to the TextSearcher.
 */
package com.jalnetor.syncforflickr.loaders.task;

import com.jalnetor.syncforflickr.loaders.params.QueryParams;
import com.jalnetor.syncforflickr.loaders.params.TextSearcher;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collection;
import java.util.List;

public class FilteredListTask<T> extends ListLoadTask<T> {

	private TextSearcher<T> searcher;

	public FilteredListTask(TextSearcher<T> searcher) {
		this.searcher = searcher;
	}

	@Override
	protected List<T> load(Collection<T> items, QueryParams queryParams) {
		String query = CoreUtils.normalize(queryParams.query);
		// The page number is what becomes the result's limit here.
		setPageSize(queryParams.page);
		return searcher.search(items, query);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();

		searcher = null;
	}

}
