/*
 * Loads a page of contacts through SyncUtils. The userId argument is ignored, and the page number
 * is passed on.
 */
package com.jalnetor.syncforflickr.users.lists.api;

import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.lists.UserListSource;
import com.jalnetor.syncforflickr.users.model.UserItem;

import java.util.Collection;

public class ContactsUserListSource implements UserListSource {
    @Override
    public Collection<UserItem> fetchUsers(String userId, int page) throws Exception {
        return SyncUtils.loadMembers(SyncUtils.getFlickrApi(), page);
    }
}
