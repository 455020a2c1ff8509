/*
 * A selectable user row built from one of several Flickr response shapes. The request type picks
 * which JSON fields fill username and realName. It also picks, through RequestType.extraKeys,
 * which field becomes the item key. The icon is built from the same entity and key, and equality
 * compares fields by reflection.
 */
package com.jalnetor.syncforflickr.users.model;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.commons.icons.PhotoIcon;
import com.jalnetor.syncforflickr.entity.types.RequestType;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.adapters.cache.list.KeyedItem;
import com.jalnetor.yura.commons.error.Casts;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.json.JSONObject;

public class UserItem extends KeyedItem {

	/**
	 * The request type's ordinal indexes extraKeys, so that array needs an entry at every ordinal
	 * reached here.
	 */
	public static String getFieldValue(JSONObject entity, RequestType type) {
		int i = type.ordinal();
		String key = RequestType.extraKeys[i];
		String result = ResponseParser.getString(entity, key);
		return result;
	}

	public UserItem(String key, JSONObject entity, RequestType type) {
		this.key = key;
		// Each branch sets only the fields its response carries. For example, a tag row gets
		// realName from authorname and leaves username null.
		if (type == RequestType.comments) {
			username = ResponseParser.optString(entity, "authorname");
			realName = ResponseParser.optString(entity, "realname");
		} else if (type == RequestType.peopleGetInfo) {
			username = ResponseParser.readString(entity, "username");
			realName = ResponseParser.readString(entity, "realname");
		} else if (type == RequestType.photoGetInfo) {
			username = ResponseParser.readString(entity, "username");
			realName = ResponseParser.readString(entity, "realname");
		} else if (type == RequestType.tag) {
			realName = ResponseParser.optString(entity, "authorname");
		} else if (type == RequestType.photostream) {
			realName = ResponseParser.optString(entity, "ownername");
		} else if (type == RequestType.group) {
			username = ResponseParser.getString(entity, "ownername");
		} else if (type == RequestType.groupMembers) {
			username = ResponseParser.getString(entity, "username");
			realName = ResponseParser.getString(entity, "realname");
		} else if (type == RequestType.gallery) {
			username = ResponseParser.getString(entity, "ownername");
		} else
			Casts.unexpected(type);
		icon = new PhotoIcon(entity, key);
	}

	public UserItem(JSONObject entity, RequestType type) {
		this(getFieldValue(entity, type), entity, type);
	}

	public UserItem(Bitmap userIcon) {
		this.icon = new PhotoIcon(userIcon);
	}

	/**
	 * Prefers the real name and falls back to the username, which is also null for tag or
	 * photostream rows.
	 */
	public String getDisplayName() {
		return realName == null ? username : realName;
	}

	@Override
	public boolean equals(Object o) {
		return EqualsBuilder.reflectionEquals(this, o);
	}

	public String username;
	public String realName;
	public final PhotoIcon icon;
}
