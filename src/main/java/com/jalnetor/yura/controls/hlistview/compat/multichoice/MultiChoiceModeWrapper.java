/*
 * Sits between the list's action mode and a user callback. Each ActionMode callback is forwarded
 * to the user callback, and the wrapper adds list bookkeeping around it. It turns off long clicks
 * while the mode lives, resets the checked items and the layout when the mode ends, and ends the
 * mode once nothing is checked. setCallback must be called with a non-null callback before any
 * mode starts, because every method calls it without a null check; hasCallback lets the list test
 * for this.
 */
package com.jalnetor.yura.controls.hlistview.compat.multichoice;

import android.annotation.TargetApi;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.jalnetor.yura.controls.hlistview.AbsHListView;

public class MultiChoiceModeWrapper implements MultiChoiceModeListener {
	@SuppressWarnings("rawtypes")
	private AbsHListView			listView;
	private MultiChoiceModeListener	callback;

	@SuppressWarnings("rawtypes")
	public MultiChoiceModeWrapper(AbsHListView listView) {
		this.listView = listView;
	}

	public void setCallback(MultiChoiceModeListener callback) {
		this.callback = callback;
	}

	public boolean hasCallback() {
		return callback != null;
	}

	@TargetApi(11)
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Long clicks are turned off only when the user callback agreed to create the mode.
		boolean created = callback.onCreateActionMode(mode, menu);
		if (created)
			// No long clicks while the action mode is active
			listView.setLongClickable(false);
		return created;
	}

	@TargetApi(11)
	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return callback.onPrepareActionMode(mode, menu);
	}

	@TargetApi(11)
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return callback.onActionItemClicked(mode, item);
	}

	@TargetApi(11)
	@Override
	public void onDestroyActionMode(ActionMode mode) {
		callback.onDestroyActionMode(mode);
		// The list's reference to the finished mode is cleared first, then the choices. Setting
		// dataChanged and calling rememberSyncState and requestLayout gives the list a fresh
		// layout pass, so the cleared states show up.
		listView.choiceActionMode = null;
		// Ending selection mode means deselecting everything.
		listView.clearChoices();
		listView.dataChanged = true;
		listView.rememberSyncState();
		listView.requestLayout();
		listView.setLongClickable(true);
	}

	@TargetApi(11)
	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		// The user callback runs first. The checked count is then read; at zero, finish() ends the
		// mode, which in turn reaches onDestroyActionMode above.
		callback.onItemCheckedStateChanged(mode, position, id, checked);

		// If there are no items selected we no longer need the selection mode.
		if (listView.getCheckedItemCount() == 0)
			mode.finish();
	}
}
