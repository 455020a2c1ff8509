/*
 * Adds the refresh-gallery item to a menu through MenuUtils; Navigator inherits this helper.
 */
package com.jalnetor.syncforflickr.queue;

import android.view.Menu;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.helpers.MenuUtils;

/**
 * Static methods for menu operations
 */
public class RefreshMenu {

	public static void addRefreshItem(final Menu menu) {
		MenuUtils.addMenuItem(menu, R.id.menu_refresh, R.string.refresh_gallery, -1, 0);
	}
}
