/*
 * Forwards drag-reorder moves from the list to the fragment, which swaps the two albums' stored
 * order.
 */
package com.jalnetor.syncforflickr.ui;

import com.jalnetor.yura.reorder.OnItemMovedListener;

class ItemMoveListener implements OnItemMovedListener {
	final ItemsFragment fragment;

	ItemMoveListener(ItemsFragment f) {
		fragment = f;
	}

	@Override
	public void onItemMoved(int fromPosition, int toPosition) {
		fragment.swapItems(fromPosition, toPosition);
	}
}
