/*
 * Manages the "load more" footer of a group list around paging: it is switched off after an empty
 * list is refreshed and switched back on, with its spinner hidden, when any page arrives.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.search.AdapterSearchHost;
import com.jalnetor.syncforflickr.loaders.params.PageResult;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.controls.morelayout.MoreLayout;

public class GroupListPresenter extends AdapterSearchHost<Group> {
	public GroupListPresenter(DataListAdapter<Group> adapter) {
		super(adapter);
	}

	@Override
	public boolean accept(PageResult<Group> page) {
		MoreLayout moreLayout = getProgress().getMoreLayout();
		moreLayout.setLoadMoreEnabled(true);
		moreLayout.hideLoading();

		// Every page is accepted; none is filtered here.
		return true;
	}

	@Override
	public void refreshIfEmpty() {
		super.refreshIfEmpty();
		// Done after the base refresh, so load-more stays off until accept turns it back on.
		getProgress().getMoreLayout().setLoadMoreEnabled(false);
	}
}
