/*
 * Bus event carrying a MembershipStatus; only the joined status makes a GroupsAdapter load again,
 * and any other status leaves the adapter as it is.
 */
package com.jalnetor.syncforflickr.groups.actions;

import com.jalnetor.syncforflickr.groups.adapters.GroupsAdapter;
import com.jalnetor.syncforflickr.groups.model.MembershipStatus;
import com.jalnetor.yura.events.types.BusEvent;

public class MembershipAction extends BusEvent {

	private final MembershipStatus membership;

	public MembershipAction(final MembershipStatus membership) {
		this.membership = membership;
	}

	public void resetIfJoined(final GroupsAdapter adapter) {
		if (membership == MembershipStatus.joined)
			adapter.startLoadTask();
	}
}
