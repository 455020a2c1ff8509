/*
 * Deferred click for an AbsListView: run passes child 0, the stored position and the adapter's id
 * for that position to performItemClick.
 */
package com.jalnetor.yura.commons.helpers;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class ItemClickRunnable implements Runnable {

	private final AbsListView listView;
	private final int position;

	ItemClickRunnable(AbsListView listView, int position) {
		this.listView = listView;
		this.position = position;
	}

	// Simulates a click on the item at the given position.
	@Override
	public void run() {
		// The view handed over is always the first on-screen child, whatever position is clicked.
		View v = listView.getChildAt(0);
		ListAdapter adapter = listView.getAdapter();
		listView.performItemClick(v, position, adapter.getItemId(position));
	}

}
