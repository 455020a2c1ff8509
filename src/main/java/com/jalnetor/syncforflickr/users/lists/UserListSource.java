/*
 * Supplies one page of users for a given user id; any failure is thrown.
 */
package com.jalnetor.syncforflickr.users.lists;

import com.jalnetor.syncforflickr.users.model.UserItem;

import java.util.Collection;

public interface UserListSource {
    Collection<UserItem> fetchUsers(String userId, int page) throws Exception;
}
