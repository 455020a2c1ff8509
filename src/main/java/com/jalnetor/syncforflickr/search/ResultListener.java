/*
 * Receives loaded search pages and, while a host is attached, merges each accepted page into the
 * helper's filtered items and shows them.
 */
package com.jalnetor.syncforflickr.search;

import com.jalnetor.syncforflickr.loaders.params.PageResult;
import com.jalnetor.syncforflickr.search.common.PageResultListener;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;

import java.util.Collection;

class ResultListener<T extends Labeled> implements PageResultListener<T> {
	final SearchHelper<T> owner;

	ResultListener(SearchHelper<T> owner) {
		this.owner = owner;
	}

	@Override
	public void onPageLoaded(PageResult<T> result) {
		if (owner.host != null) {
			// A page is applied only when its offset equals the helper's filterId.
			if (result.offset == owner.filterId) {
				// Read before buildFilteredItems makes filteredItems non-null, so only the first
				// page of a query scrolls the list to the top.
				boolean scrollToTop = owner.filteredItems == null;
				if (owner.host.accept(result)) {
					Collection<T> items = owner.buildFilteredItems(result.items);
					owner.host.setItems(items);

					if (scrollToTop) {
						owner.host.getProgress().getListView().setSelection(0);
					}
				}
			}
		}
	}

}
