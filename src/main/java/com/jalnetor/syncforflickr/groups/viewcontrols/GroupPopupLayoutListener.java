/*
 * Forwards each global layout pass of the popup bar to measureButtons, which retries until the
 * buttons have measured widths.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.view.ViewTreeObserver;

class GroupPopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final GroupPopupControl popup;

	GroupPopupLayoutListener(GroupPopupControl popup) {
		this.popup = popup;
	}

	@Override
	public void onGlobalLayout() {
		popup.measureButtons();
	}

}
