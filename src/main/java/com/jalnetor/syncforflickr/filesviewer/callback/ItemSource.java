/*
 * Supplies overflow menu items and tells whether the item at a given position is available.
 */
package com.jalnetor.syncforflickr.filesviewer.callback;

import com.jalnetor.commons.overflow.MenuItemInfo;

import java.util.List;

public interface ItemSource {
	boolean isAvailable(int position);

	List<MenuItemInfo> getItems();
}
