/*
 * Receives the text entered in the rename dialog and passes it, with the reply and its row
 * position, to GroupItemMenu.applyRename, which skips unchanged text and otherwise marks the row
 * and starts the update task.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.syncforflickr.groups.adapters.GroupThumbsAdapter;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.yura.controls.inputdialog.callbacks.InputCallback;

class GroupItemRenameCallback extends InputCallback<String> {
	final GroupItemMenu menu;
	private final GroupReply item;
	private final GroupThumbsAdapter adapter;
	private final int pos;

	GroupItemRenameCallback(GroupItemMenu menu, GroupReply item, GroupThumbsAdapter adapter, int pos) {
		this.menu = menu;
		this.item = item;
		this.adapter = adapter;
		this.pos = pos;
	}

	@Override
	public void onResult(String result) {
		menu.applyRename(item, result, adapter, pos);
	}
}
