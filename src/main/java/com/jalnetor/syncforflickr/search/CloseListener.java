/*
 * Forwards SearchView close events to SearchHelper.finishSearch, which restores the unfiltered
 * list.
 */
package com.jalnetor.syncforflickr.search;

import android.support.v7.widget.SearchView;

class CloseListener implements SearchView.OnCloseListener {

	final SearchHelper owner;

	CloseListener(SearchHelper owner) {
		this.owner = owner;
	}

	@Override
	public boolean onClose() {
		owner.finishSearch();
		// Returning false lets SearchView run its default close handling as well.
		return false;
	}

}
