/*
 * Passes every click on the top bar's buttons to FilesViewerTopBar.onButtonClick, which tells the
 * buttons apart by identity.
 */
package com.jalnetor.syncforflickr.filesviewer.views.topbar;

import android.view.View;

class TopBarClickListener implements View.OnClickListener {
	final FilesViewerTopBar topBar;

	TopBarClickListener(FilesViewerTopBar topBar) {
		this.topBar = topBar;
	}

	@Override
	public void onClick(View v) {
		topBar.onButtonClick(v);
	}
}
