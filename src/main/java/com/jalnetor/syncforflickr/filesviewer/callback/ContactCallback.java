/*
 * Callback that receives a loaded list of user items together with the string parameter of the
 * request.
 */
package com.jalnetor.syncforflickr.filesviewer.callback;

import com.jalnetor.syncforflickr.users.model.UserItem;

import java.util.List;

public interface ContactCallback {
	void onContactsLoaded(List<UserItem> contacts, String param);
}
