/*
 * Carries the answer of the join confirmation dialog to GroupJoinHandler.performJoin together with
 * the activity, group id and status button captured when the dialog was shown.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.syncforflickr.groups.views.JoinGroupStatusButton;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.dialog.callbacks.noop.NoOpCheckCallback;

class GroupJoinConfirmCallback extends NoOpCheckCallback {
	final GroupJoinHandler handler;
	private final YActivity activity;
	private final String id;
	private final JoinGroupStatusButton btn;

	GroupJoinConfirmCallback(GroupJoinHandler handler, YActivity activity, String id, JoinGroupStatusButton btn) {
		this.handler = handler;
		this.activity = activity;
		this.id = id;
		this.btn = btn;
	}

	@Override
	public void onConfirm(boolean isOk) {
		// The boolean from the dialog is passed on as the needConfirmation flag of the request.
		handler.performJoin(activity, isOk, id, btn);
	}
}
