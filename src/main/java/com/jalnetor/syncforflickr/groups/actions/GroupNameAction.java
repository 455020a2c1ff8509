/*
 * Bus event that carries a single group name to its subscribers.
 */
package com.jalnetor.syncforflickr.groups.actions;

import com.jalnetor.yura.events.types.BusEvent;

public class GroupNameAction extends BusEvent {

	public final String name;

	public GroupNameAction(final String name) {
		this.name = name;
	}

}
