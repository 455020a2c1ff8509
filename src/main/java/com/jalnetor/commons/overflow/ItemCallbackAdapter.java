/*
 * Turns a popup row position into the matching MenuItemInfo's itemId and hands it to an
 * ItemCallback, skipping the call when that callback is null.
 */
package com.jalnetor.commons.overflow;

import android.view.View;

import java.util.List;

class ItemCallbackAdapter implements ItemClickListener {
	private final List items;
	private final ItemCallback callback;

	ItemCallbackAdapter(List items, ItemCallback callback) {
		this.items = items;
		this.callback = callback;
	}

	@Override
	public void onItemClick(int position, View button) {
		MenuItemInfo item = (MenuItemInfo) items.get(position);
		OverflowPopups.notifyItemClick(callback, item.itemId, button);
	}
}
