/*
 * Handles taps on a row's controls. The album is found through the tapped view's holder position;
 * the menu control opens the overflow menu, the check control reports the album to onCollapse, and
 * other views are ignored.
 */
package com.jalnetor.syncforflickr.ui.lists;

import android.view.View;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.views.PhotoViewHolder;

class EntryClickListener implements View.OnClickListener {
	final EntryAdapter adapter;

	EntryClickListener(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		PhotoViewHolder viewHolder = (PhotoViewHolder) adapter.findViewHolder(v);
		PhotoSet e = adapter.getItem(viewHolder.position);
		if (viewHolder.menuView == v)
			adapter.showMenu(v, e);
		else if (viewHolder.checkView == v)
			adapter.itemCallback.onCollapse(e);
	}
}
