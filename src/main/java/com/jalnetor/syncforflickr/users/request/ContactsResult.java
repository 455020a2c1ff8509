/*
 * Event carrying a list's param and its selected users. A user list fragment that was given a FIDS
 * list posts it when destroyed.
 */
package com.jalnetor.syncforflickr.users.request;

import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.List;

public class ContactsResult extends BusEvent {

	public ContactsResult(String name, List<UserItem> contacts) {
		this.name = name;
		this.contacts = contacts;
	}

	public String name;
	public List<UserItem> contacts;
}
