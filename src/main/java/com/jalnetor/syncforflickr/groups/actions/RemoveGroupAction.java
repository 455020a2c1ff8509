/*
 * Bus event that removes from a TopicRepliesAdapter the item that AdapterUtils.indexOfName matches
 * to the carried id.
 */
package com.jalnetor.syncforflickr.groups.actions;

import com.jalnetor.syncforflickr.groups.adapters.TopicRepliesAdapter;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.events.types.BusEvent;

public class RemoveGroupAction extends BusEvent {

	private String groupId;

	public RemoveGroupAction(final String aGroupId) {
		groupId = aGroupId;
	}

	public void removeItem(final TopicRepliesAdapter adapter) {
		final int index = AdapterUtils.indexOfName(adapter.getItems(), groupId);
		// An index of -1 means no match, and the adapter is left unchanged.
		if (index != -1)
			adapter.removeItemAt(index);
	}
}
