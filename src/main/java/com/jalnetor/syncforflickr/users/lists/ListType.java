/*
 * Kinds of user lists; UserListFactory maps each to its source.
 */
package com.jalnetor.syncforflickr.users.lists;

public enum ListType {
    groupMembers, userContacts
}
