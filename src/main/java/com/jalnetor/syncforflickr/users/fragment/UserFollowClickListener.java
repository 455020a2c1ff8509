/*
 * Routes clicks in the follow-settings dialog back to its fragment. The settings button saves the
 * edited flags, the remove button deletes the contact, and any other view goes to
 * Casts.unexpected.
 */
package com.jalnetor.syncforflickr.users.fragment;

import android.view.View;

import com.jalnetor.yura.commons.error.Casts;

class UserFollowClickListener implements View.OnClickListener {

	UserFollowClickListener(UserFollowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View btn) {
		if (btn == fragment.view.settingsButton)
			fragment.submitEdits();
		else if (btn == fragment.view.removeButton)
			fragment.checkShown();
		else
			Casts.unexpected(btn);
	}

	final UserFollowFragment fragment;
}
