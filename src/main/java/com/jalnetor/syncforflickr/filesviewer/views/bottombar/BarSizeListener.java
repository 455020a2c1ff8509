/*
 * Records the height reported by the layout it is registered on as fullHeight and 90% of it as
 * expandedHeight; for example, 1000 gives 900.
 */
package com.jalnetor.syncforflickr.filesviewer.views.bottombar;

import android.view.View;

import com.jalnetor.yura.listeners.SizeChangeListener;

class BarSizeListener implements SizeChangeListener {

	BarSizeListener(FilesViewerBottomBar bar) {
		this.bar = bar;
	}

	@Override
	public void onSizeChanged(View view, int w, int h, int oldw, int oldh) {
		bar.expandedHeight = (int) (h * 0.9f);
		bar.fullHeight = h;
	}

	final FilesViewerBottomBar bar;
}
