/*
 * List adapter of GroupReply items for one topic of one group; loading is set up by a
 * GroupSearchAdapter built from both ids. Binding any item after the first opens its item menu
 * through GroupItemMenu.
 */
package com.jalnetor.syncforflickr.groups.adapters;

import android.view.View;

import com.jalnetor.syncforflickr.groups.actions2.GroupItemMenu;
import com.jalnetor.syncforflickr.groups.lists.adapters.GroupSearchAdapter;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.commons.holders.list.ListScreen;

public class GroupThumbsAdapter extends DataListAdapter<GroupReply> {

	public final String groupId;
	public final String topicId;

	public GroupThumbsAdapter(final ListScreen host, final String aGroupId,
			final String aTopicId) {
		super(host, null);
		groupId = aGroupId;
		topicId = aTopicId;
		setConfig(new GroupSearchAdapter(groupId, topicId));
	}

	@Override
	protected void onItemBound(final View v, final int position,
			final GroupReply item) {
		// Position 0 never gets the item menu.
		if (position > 0) {
			final GroupItemMenu gim = new GroupItemMenu();
			gim.showItemMenu(getActivity(), this, position, groupId, topicId);
		}
	}
}
