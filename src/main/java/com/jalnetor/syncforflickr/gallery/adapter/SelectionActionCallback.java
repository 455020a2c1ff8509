/*
 * Relays the selection ActionMode's lifecycle to the gallery's menu hooks: addMenuItems on
 * creation, prepareMenu before showing, handleMenuItem on clicks.
 */
package com.jalnetor.syncforflickr.gallery.adapter;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;

class SelectionActionCallback implements ActionMode.Callback {

	final SelectableGallery gallery;

	SelectionActionCallback(SelectableGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
		gallery.addMenuItems(menu);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
		gallery.prepareMenu(menu);
		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
		int id = menuItem.getItemId();
		if (gallery.handleMenuItem(id)) {
			return true;
		}
		// Every action click is reported as handled, whether or not handleMenuItem recognised it.
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode actionMode) {
		// When the mode ends, every checked flag in every row is cleared, then
		// clearSelection(true) unchecks the selected thumbs and drops the mode reference.
		for (RowLayout row : gallery.getItems()) {
			for (int i = 0; i < row.checked.length; i++) {
				row.checked[i] = false;
			}
		}
		gallery.clearSelection(true);
	}
}
