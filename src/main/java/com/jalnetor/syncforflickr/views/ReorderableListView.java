/*
 * DynamicListView that passes each reported item move, with its from and to positions, to the
 * owning fragment's reorder listener.
 */
package com.jalnetor.syncforflickr.views;

import android.content.Context;

import com.elmelia.animation.DynamicListView;

class ReorderableListView extends DynamicListView {
	final ReorderableListFragment	owner;

	ReorderableListView(ReorderableListFragment reoderableListFragment, Context context) {
		super(context);
		owner = reoderableListFragment;
	}

	@Override
	protected void onItemMoved(int from, int to) {
		owner.reorderListener.onItemMoved(from, to);
	}
}
