/*
 * Bus event naming a group nsid. filterByName drops that group from a GroupsAdapter.
 * notifyIfRenamed refreshes a gallery only when checkChanges was set, details exist and their nsid
 * differs from the carried name.
 */
package com.jalnetor.syncforflickr.groups.actions;

import com.jalnetor.syncforflickr.gallery.adapter.SourceGallery;
import com.jalnetor.syncforflickr.groups.adapters.GroupsAdapter;
import com.jalnetor.syncforflickr.groups.model.GroupDetails;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.types.BusEvent;

public class NameFilterAction extends BusEvent {

	private final String groupName;
	private final boolean checkChanges;

	public NameFilterAction(final String groupName, final boolean checkChanges) {
		this.groupName = groupName;
		this.checkChanges = checkChanges;
	}

	public void filterByName(final GroupsAdapter adapter) {
		adapter.filter(groupName);
	}

	public void notifyIfRenamed(final SourceGallery gallery,
			final GroupDetails details) {
		if (!checkChanges)
			return;
		if (details == null)
			return;
		// Example: with carried name "a", details.nsid "a" returns here, while "b" goes on to
		// refresh2.
		if (CoreUtils.areEqual(details.nsid, groupName))
			return;
		gallery.refresh2();
	}

}
