/*
 * Starts FilterContactsTask with the chosen group names, the caller's completion block and the
 * owner once the user confirms the attach dialog shown by GroupSelectionHandler.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.groups.tasks.FilterContactsTask;
import com.jalnetor.yura.commons.dialog.callbacks.noop.NoOpOkCancelCallback;

import java.util.List;

class GroupSelectionConfirmAction extends NoOpOkCancelCallback {
	final GroupSelectionHandler handler;
	private final MyActivity activity;
	/**
	 * Raw List; GroupSelectionHandler passes the List<String> of names left by its filter.
	 */
	private final List list;
	private final BatchBlock callback;
	private final String owner;

	GroupSelectionConfirmAction(GroupSelectionHandler handler, MyActivity activity, List list, BatchBlock callback, String owner) {
		this.handler = handler;
		this.activity = activity;
		this.list = list;
		this.callback = callback;
		this.owner = owner;
	}

	@Override
	public void onOk() {
		new FilterContactsTask(activity, list, callback).executeParams(owner);
	}
}
