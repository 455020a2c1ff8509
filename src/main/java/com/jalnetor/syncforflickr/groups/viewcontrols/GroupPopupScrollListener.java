/*
 * Reports real width changes of the popup bar to the popup as a pending width. A zero width or an
 * unchanged width is ignored, so height-only changes never cause a button update.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.view.View;

import com.jalnetor.yura.listeners.SizeChangeListener;

class GroupPopupScrollListener implements SizeChangeListener {

	final GroupPopupControl popup;

	GroupPopupScrollListener(GroupPopupControl popup) {
		this.popup = popup;
	}

	@Override
	public void onSizeChanged(View view, int w, int h, int oldw, int oldh) {
		if (w == 0) {
			return;
		}
		if (w == oldw) {
			return;
		}
		popup.setPendingWidth(w);
	}

}
