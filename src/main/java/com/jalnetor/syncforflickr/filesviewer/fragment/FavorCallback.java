/*
 * Forwards favor results to the owning UserContactsFragment's applyFavor.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment;

import com.jalnetor.syncforflickr.filesviewer.callback.FavorListener;
import com.jalnetor.syncforflickr.filesviewer.model2.FavorAction;

class FavorCallback implements FavorListener {
	final UserContactsFragment owner;

	FavorCallback(UserContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFavorChanged(FavorAction action, boolean isOwner, String param, String userNsid) {
		// Results for a fragment whose parameter is null are discarded.
		if (owner.getParam() == null)
			return;
		owner.applyFavor(action, isOwner, userNsid);
	}
}
