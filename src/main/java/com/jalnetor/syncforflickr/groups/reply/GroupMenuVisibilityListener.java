/*
 * Adapts GroupMenuListener callbacks to Fragment.setMenuVisibility on a GroupPhotostreamFragment,
 * so a control can show or hide that fragment's options menu items.
 */
package com.jalnetor.syncforflickr.groups.reply;

import com.jalnetor.syncforflickr.groups.model.callback.GroupMenuListener;

class GroupMenuVisibilityListener implements GroupMenuListener {

	final GroupPhotostreamFragment fragment;

	GroupMenuVisibilityListener(GroupPhotostreamFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuVisibilityChanged(boolean isVisible) {
		fragment.setMenuVisibility(isVisible);
	}
}
