/*
 * Receives the contacts loaded for a photo and keeps them on the PhotoInfoFragment that asked for
 * them.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment.details;

import com.jalnetor.syncforflickr.filesviewer.callback.ContactCallback;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

class ContactsHandler implements ContactCallback {

	final PhotoInfoFragment fragment;

	ContactsHandler(PhotoInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onContactsLoaded(List<UserItem> contacts, String photoId) {
		// Results for a photo other than the fragment's current item are dropped.
		if (!CoreUtils.equal(photoId, fragment.getItemId()))
			return;
		// Before info loads, the list is parked in the fragment field and onLoaded later copies it
		// into info.
		if (fragment.info == null)
			fragment.contacts = contacts;
		else
			fragment.info.contacts = contacts;
		fragment.bindContacts(contacts);
	}
}
