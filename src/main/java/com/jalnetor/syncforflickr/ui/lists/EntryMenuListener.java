/*
 * Dispatches a choice from an album row's overflow menu. Id 0 selects the album, id 1 asks for its
 * removal, and any other id is passed to Casts.fail.
 */
package com.jalnetor.syncforflickr.ui.lists;

import android.view.View;

import com.jalnetor.commons.overflow.ItemCallback;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.commons.error.Casts;

class EntryMenuListener implements ItemCallback {
	final EntryAdapter adapter;
	private final PhotoSet entry;

	EntryMenuListener(EntryAdapter a, PhotoSet e) {
		adapter = a;
		entry = e;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public void onItemClick(int item, View v) {
		if (item == 0)
			adapter.itemCallback.onSelect(entry);
		else if (item == 1)
			adapter.itemCallback.onExpand(entry);
		else
			Casts.fail(item);
	}
}
