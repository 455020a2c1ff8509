/*
 * Variant of FilterEmptyView that takes an AbsListView as the list; it adds no behaviour and
 * passes every argument unchanged to the parent constructor.
 */
package com.jalnetor.yura.adapters.filter;

import android.widget.AbsListView;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.jalnetor.yura.controls.filterlayout.FilterLayout;

public class ListFilterEmptyView extends FilterEmptyView {

	public ListFilterEmptyView(MyActivity activity, AbsListView listView,
			FilterLayout filterLayout, ListScreen listScreen) {
		super(activity, listView, filterLayout, listScreen);
	}
}
