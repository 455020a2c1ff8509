/*
 * Looks up users by id or name, clears its cache, and builds a UserItem from a JSON object and
 * request type.
 */
package com.jalnetor.syncforflickr.users.repository;

import com.jalnetor.syncforflickr.entity.types.RequestType;
import com.jalnetor.syncforflickr.users.model.UserItem;

import org.json.JSONObject;

public interface UserRepository {
    UserItem findById(String userId);

    UserItem findByName(String userName);

    void clearCache();

    UserItem parseUser(JSONObject object, RequestType type);
}
