/*
 * Adapts the viewer's menu to ItemSource: getItems builds the list from the activity, and
 * isAvailable passes the chosen id to handleMenuItem, which carries out the action.
 */
package com.jalnetor.syncforflickr.filesviewer;

import com.jalnetor.commons.overflow.MenuItemInfo;
import com.jalnetor.syncforflickr.filesviewer.callback.ItemSource;

import java.util.List;

class FilesViewerDelegate implements ItemSource {
	final FilesViewerActivity activity;

	FilesViewerDelegate(FilesViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public List<MenuItemInfo> getItems() {
		return activity.getMenuItems();
	}

	@Override
	public boolean isAvailable(int id) {
		return activity.handleMenuItem(id);
	}
}
