/*
 * A user list fragment that is always opened on the user contacts list type.
 */
package com.jalnetor.syncforflickr.users.fragment;

import com.jalnetor.syncforflickr.users.lists.ListType;

public class UserContactsFragment extends UserListFragment {

	public UserContactsFragment() {
		super(ListType.userContacts);
	}
}
