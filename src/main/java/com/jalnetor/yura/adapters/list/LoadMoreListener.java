/*
 * Answers the MoreLayout's load-more check by calling loadMore, which returns false once no
 * further argument exists.
 */
package com.jalnetor.yura.adapters.list;

import com.jalnetor.yura.controls.morelayout.LoadMoreChecker;

class LoadMoreListener implements LoadMoreChecker {
	final DataListAdapter adapter;

	LoadMoreListener(DataListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean canLoadMore() {
		return adapter.loadMore();
	}
}
