/*
 * Plain data for one menu entry, filled from XML or from code. A non-null subItems list makes its
 * button open a popup instead of reporting a click.
 */
package com.jalnetor.commons.overflow;

import android.content.Intent;

import java.util.List;

public class MenuItemInfo {
	public int itemId;
	public int showAsAction;
	public int iconRes;
	public CharSequence title;
	public List<MenuItemInfo> subItems;

	public Intent intent;

	public MenuItemInfo() {
	}

	public MenuItemInfo(int itemId, CharSequence title) {
		this(itemId, 0, title);
	}

	public MenuItemInfo(int itemId, int iconRes, CharSequence title) {
		this.itemId = itemId;
		this.iconRes = iconRes;
		this.title = title;
	}
}
