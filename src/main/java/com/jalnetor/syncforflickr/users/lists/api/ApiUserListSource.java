/*
 * Loads a page of group members, in all roles, for the given id and parses the JSON into
 * UserItems. It rejects a null id up front.
 */
package com.jalnetor.syncforflickr.users.lists.api;

import com.jalnetor.syncforflickr.entity.types.GroupRole;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.lists.UserListSource;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public class ApiUserListSource implements UserListSource {

    @Override
    public Collection<UserItem> fetchUsers(String userId, int page) throws Exception {
        return loadUsers(userId, page);
    }

    public List<UserItem> loadUsers(final String userId, int page) {
        // Null is rejected before the API client is created.
        CoreUtils.requireNotNull(userId);

        FlickrApi api = SyncUtils.getFlickrApi();
        List<JSONObject> groups = api.getGroupMembers(userId, GroupRole.all, page);
        // The client is closed once the page is fetched, before parsing.
        api.close();

        return DetailsParser.parseGroupMembers(groups);
    }

}
