/*
 * Notification from the follow dialog that makes the owning UserFragment reload its follow button.
 */
package com.jalnetor.syncforflickr.users.fragment;

import com.jalnetor.yura.callbacks.NotificationCallback;

class UserFragmentCallback implements NotificationCallback {

	UserFragmentCallback(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNotify() {
		fragment.view.followButton.reload();
	}

	final UserFragment fragment;
}
