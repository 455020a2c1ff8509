/*
 * Forwards each pick from the top bar's popup menu to FilesViewerTopBar.onItemSelected, so menu
 * ids are handled the same way as button taps.
 */
package com.jalnetor.syncforflickr.filesviewer.views.topbar;

import android.view.View;

import com.jalnetor.yura.commons.listeners.NoOpViewListener;

class MenuItemListener extends NoOpViewListener {
	final FilesViewerTopBar topBar;

	MenuItemListener(FilesViewerTopBar topBar) {
		this.topBar = topBar;
	}

	@Override
	public void onItemClick(int id, View view) {
		topBar.onItemSelected(id);
	}
}
