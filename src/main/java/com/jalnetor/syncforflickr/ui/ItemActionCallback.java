/*
 * Routes per-album row actions from the list to the fragment. A removal request shows a
 * confirmation dialog whose OK deletes the album, the row's check control hands the album to
 * AlbumIssueHandler, and selecting opens the edit dialog for that album.
 */
package com.jalnetor.syncforflickr.ui;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.album.action.AlbumIssueHandler;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.icons.CollectionListener;
import com.jalnetor.yura.commons.dialog.Dialogs;

class ItemActionCallback implements CollectionListener {
	final ItemsFragment fragment;

	ItemActionCallback(ItemsFragment f) {
		fragment = f;
	}

	@Override
	public void onExpand(PhotoSet entry) {
		Dialogs.showMessage(
				fragment.getYActivity(),
				R.string.confirm_album_remove_message,
				new DeleteConfirmCallback(this, entry));
	}

	@Override
	public void onCollapse(PhotoSet entry) {
		new AlbumIssueHandler().handleIssue(fragment.getYActivity(), entry);
	}

	@Override
	public void onSelect(PhotoSet entry) {
		fragment.openItem(entry);
	}
}
