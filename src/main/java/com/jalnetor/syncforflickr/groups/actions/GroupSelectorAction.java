/*
 * Bus event holding one GroupDetails. A receiver either looks it up by nsid with findGroup or
 * attaches it to the matching Group in a list with assignGroup, and in both cases gets the result
 * of copy() rather than the event's own object.
 */
package com.jalnetor.syncforflickr.groups.actions;

import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.groups.model.GroupDetails;

import java.util.List;

public class GroupSelectorAction extends BusEvent {

	private final GroupDetails details;

	public GroupSelectorAction(final GroupDetails details) {
		this.details = details;
	}

	public GroupDetails findGroup(final String aNsid) {
		if (CoreUtils.containsItem(aNsid, details.nsid))
			return (GroupDetails) details.copy();
		return null;
	}

	public boolean assignGroup(final List<Group> list) {
		final Group item = AdapterUtils.findByName(list, details.nsid);
		// No item matching details.nsid means false is returned and the list is left untouched.
		if (item == null)
			return false;
		item.details = (GroupDetails) details.copy();
		return true;
	}
}
