/*
 * Passes submitted queries to SearchHelper.applyQuery; typing alone does not filter.
 */
package com.jalnetor.syncforflickr.search;

import android.support.v7.widget.SearchView;

class QueryTextListener implements SearchView.OnQueryTextListener {

	final SearchHelper owner;

	QueryTextListener(SearchHelper owner) {
		this.owner = owner;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		owner.applyQuery(query);
		// Returning false leaves SearchView's default submit handling in place.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		return false;
	}

}
