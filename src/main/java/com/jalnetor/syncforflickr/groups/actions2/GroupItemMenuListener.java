/*
 * Routes a picker choice for one reply back to GroupItemMenu, using the adapter, reply, position
 * and activity captured when the menu was built.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.adapters.GroupThumbsAdapter;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.dialog.callbacks.LoggingChooseListener;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.controls.listpicker.ListPickerItem;

class GroupItemMenuListener extends LoggingChooseListener {
	final GroupItemMenu menu;
	private final GroupThumbsAdapter adapter;
	private final GroupReply item;
	private final int pos;
	private final YActivity activity;

	GroupItemMenuListener(GroupItemMenu menu, GroupThumbsAdapter adapter, GroupReply item, int pos, YActivity activity) {
		this.menu = menu;
		this.adapter = adapter;
		this.item = item;
		this.pos = pos;
		this.activity = activity;
	}

	@Override
	public void onChoose(ListPickerItem item, int n) {
		// index holds the menu id given by setIndex when the picker items were built; the
		// parameter item here is the picker entry, while this.item is the reply. Any other id goes
		// to Casts.unexpected.
		int id = item.index;
		if (id == R.id.menu_delete) {
			menu.confirmRemove(adapter, this.item, pos);
		} else if (id == R.id.menu_rename) {
			menu.showRename(activity, adapter, this.item, pos);
		} else {
			Casts.unexpected(n);
		}
	}
}
