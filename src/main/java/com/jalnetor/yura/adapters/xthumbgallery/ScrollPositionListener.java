/*
 * Reacts to list size changes. When the width differs from the old one, it passes the new width to
 * the row calculator and refreshes the adapter so rows are rebuilt; height-only changes are
 * ignored.
 */
package com.jalnetor.yura.adapters.xthumbgallery;

import android.view.View;

import com.jalnetor.yura.widgets.OnViewSizeChangedListener;

class ScrollPositionListener implements OnViewSizeChangedListener {

	final ThumbGalleryAdapter adapter;

	ScrollPositionListener(ThumbGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSizeChanged(View v, int w, int h, int oldw, int oldh) {
		if (w == oldw) {
			return;
		}
		adapter.options.calculator.setRowWidth(w);
		adapter.refresh();
	}
}
