/*
 * Maps the adapter's position callbacks onto AbsHListView: it reads the current position, selects
 * a position, finds the visible child for a position through AdapterHelper, and resets the
 * position. ListAdapter2 calls bindItem here to reselect an item after restoreItems reloads the
 * list.
 */
package com.jalnetor.yura.adapters.list2;

import android.view.View;

import com.jalnetor.yura.adapters.AdapterHelper;
import com.jalnetor.yura.adapters.loadcallbacks.ListAdapterCallbacks;
import com.jalnetor.yura.controls.hlistview.AbsHListView;

class HListHelper implements ListAdapterCallbacks<AbsHListView> {

	final HListAdapter adapter;

	HListHelper(HListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getPosition(AbsHListView group) {
		return group.getCurrentPosition();
	}

	@Override
	public void bindItem(AbsHListView group, int position) {
		group.setSelection(position);
	}

	@Override
	public View getView(AbsHListView group, int position) {
		return AdapterHelper.getVisibleChildView(group, position);
	}

	@Override
	public void reset(AbsHListView group) {
		group.resetPosition();
	}
}
