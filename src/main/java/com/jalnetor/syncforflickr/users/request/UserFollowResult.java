/*
 * Event carrying the outcome of a follow change for a username. Its entity is null when the task
 * failed.
 */
package com.jalnetor.syncforflickr.users.request;

import com.jalnetor.syncforflickr.entity.FlickrBase;
import com.jalnetor.yura.events.types.BusEvent;

public class UserFollowResult extends BusEvent {

	public UserFollowResult(FlickrBase entity, String username) {
		this.entity = entity;
		this.username = username;
	}

	public FlickrBase entity;
	public String username;
}
