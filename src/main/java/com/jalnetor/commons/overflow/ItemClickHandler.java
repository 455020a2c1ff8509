/*
 * Handles a click on a toolbar button. An item with sub-items opens a popup of them anchored on
 * that button; any other item reports its itemId to the menu.
 */
package com.jalnetor.commons.overflow;

import android.view.View;
import android.widget.Button;

class ItemClickHandler implements View.OnClickListener {
	final OverflowMenu menu;
	private final MenuItemInfo item;
	private final Button button;

	ItemClickHandler(OverflowMenu menu, MenuItemInfo item, Button button) {
		this.menu = menu;
		this.item = item;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		if (item.subItems != null)
			menu.showPopupWith(button, item.subItems);
		else
			menu.onItemSelected(item.itemId);
	}
}
