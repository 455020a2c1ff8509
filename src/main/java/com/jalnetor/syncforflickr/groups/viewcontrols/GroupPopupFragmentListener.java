/*
 * Customizer for popup fragments. When a fragment is released, it commits the fragment the popup
 * parked in pendingFragment, or, if none is waiting, tells the menu listener the menu is visible
 * again.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.listeners.FragmentListener;

class GroupPopupFragmentListener implements FragmentListener {

	final GroupPopupControl popup;

	GroupPopupFragmentListener(GroupPopupControl popup) {
		this.popup = popup;
	}

	@Override
	public void release(Fragment fragment) {
		MyActivity activity = (MyActivity) CoreUtils.nonNull(popup.getContext());
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		if (popup.pendingFragment == null) {
			popup.listAdapter.onMenuVisibilityChanged(true);
		} else {
			popup.commitFragment(popup.pendingFragment, fragmentManager);
			// Cleared after the commit so that the committed fragment's own later release reports
			// visibility instead of committing again.
			popup.pendingFragment = null;
		}
	}

}
