/*
 * Calls adjustHeight on every global layout of the bar; it stays registered until the bar's
 * release removes it.
 */
package com.jalnetor.syncforflickr.filesviewer.views.bottombar;

import android.view.ViewTreeObserver;

class BarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	BarLayoutListener(FilesViewerBottomBar bar) {
		this.bar = bar;
	}

	@Override
	public void onGlobalLayout() {
		bar.adjustHeight();
	}

	final FilesViewerBottomBar bar;
}
