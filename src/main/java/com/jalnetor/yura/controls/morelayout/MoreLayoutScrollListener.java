package com.jalnetor.yura.controls.morelayout;

import android.widget.AbsListView;

class MoreLayoutScrollListener implements AbsListView.OnScrollListener {
	final MoreLayout layout;

	MoreLayoutScrollListener(MoreLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		layout.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
