/*
 * Answers the tag removal dialog. Only the positive button acts, looking up the node at the stored
 * position and removing the tag named by it.
 */
package com.jalnetor.syncforflickr.ui.lists;

import android.content.DialogInterface;

import com.jalnetor.syncforflickr.commons.entity.CollectionNode;
import com.jalnetor.syncforflickr.queue.SyncUtils;

class RemoveConfirmListener implements DialogInterface.OnClickListener {
	final ItemAdapter adapter;
	private final int position;

	RemoveConfirmListener(ItemAdapter a, int p) {
		adapter = a;
		position = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which != DialogInterface.BUTTON_POSITIVE)
			return;
		CollectionNode e = adapter.getItem(position);
		SyncUtils.removeTag(e.name);
	}
}
