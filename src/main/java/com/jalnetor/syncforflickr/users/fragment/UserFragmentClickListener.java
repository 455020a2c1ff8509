/*
 * Dispatches clicks in the user profile dialog to UserFragment by comparing the clicked view, by
 * identity, with the holder's three buttons. Any other view goes to Casts.unexpected.
 */
package com.jalnetor.syncforflickr.users.fragment;

import android.view.View;

import com.jalnetor.yura.commons.error.Casts;

class UserFragmentClickListener implements View.OnClickListener {

	UserFragmentClickListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View btn) {
		if (btn == fragment.view.followButton)
			// start follow dialog
			fragment.checkShown();
		else if (btn == fragment.view.primaryButton)
			// start gallery for albums
			fragment.showAlbums();
		else if (btn == fragment.view.secondaryButton)
			// start gallery for the photostream
			fragment.showPhotostream();
		else
			Casts.unexpected(btn);
	}

	final UserFragment fragment;
}
