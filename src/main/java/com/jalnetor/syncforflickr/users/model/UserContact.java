/*
 * A Flickr contact entry built from JSON. The username becomes the label, and the ignored, friend
 * and family flags fill enabled, locked and hidden, each defaulting to false.
 */
package com.jalnetor.syncforflickr.users.model;

import com.jalnetor.syncforflickr.entity.FlickrBase;
import com.jalnetor.syncforflickr.queue.ResponseParser;

import org.json.JSONObject;

public class UserContact extends FlickrBase {

	public UserContact() {
	}

	public UserContact(String id, JSONObject entity) {
		super(id, entity);
		label = ResponseParser.getString(entity, "username");
		enabled = ResponseParser.getBoolean(entity, "ignored", false);
		locked = ResponseParser.getBoolean(entity, "friend", false);
		hidden = ResponseParser.getBoolean(entity, "family", false);
	}

	@Override
	public boolean hasId() {
		return id != null;
	}
}
