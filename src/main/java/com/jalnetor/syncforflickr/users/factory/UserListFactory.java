/*
 * Maps a list type to the source that supplies its users: group members get an ApiUserListSource,
 * user contacts a ContactsUserListSource, and any other type goes to Casts.unexpected.
 */
package com.jalnetor.syncforflickr.users.factory;

import com.jalnetor.syncforflickr.users.lists.ListType;
import com.jalnetor.syncforflickr.users.lists.UserListSource;
import com.jalnetor.syncforflickr.users.lists.api.ApiUserListSource;
import com.jalnetor.syncforflickr.users.lists.api.ContactsUserListSource;
import com.jalnetor.yura.commons.error.Casts;

public class UserListFactory {

	public static UserListSource createSource(ListType listType) {
		return listType == ListType.groupMembers //
				? new ApiUserListSource() //
				: listType == ListType.userContacts
						? new ContactsUserListSource() //
						: (UserListSource) Casts.unexpected(listType);
	}
}
