/*
 * Runs the removal of one reply once the user confirms the dialog opened by
 * GroupItemMenu.confirmRemove; only the OK path is overridden.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.syncforflickr.groups.adapters.GroupThumbsAdapter;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.syncforflickr.groups.tasks.SimpleGroupOperationTask;
import com.jalnetor.yura.commons.dialog.callbacks.noop.NoOpOkCancelCallback;

class GroupItemRemoveAction extends NoOpOkCancelCallback {
	final GroupItemMenu menu;
	private final GroupReply item;
	private final GroupThumbsAdapter adapter;
	private final int pos;

	GroupItemRemoveAction(GroupItemMenu menu, GroupReply item, GroupThumbsAdapter adapter, int pos) {
		this.menu = menu;
		this.item = item;
		this.adapter = adapter;
		this.pos = pos;
	}

	@Override
	public void onOk() {
		// The row is flagged unsaved before the task starts, and the group and topic ids are read
		// from the menu at this moment, not when the dialog opened.
		menu.markItemUnsaved(item, adapter, pos);
		new SimpleGroupOperationTask().executeParams(menu.groupId, menu.topicId, item.getId());
	}
}
