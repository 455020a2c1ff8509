/*
 * Background task for GroupJoinHandler: compute runs handler.requestJoin, and the callbacks either
 * pass a true result to onJoinSuccess or restore the membership status the button had before it
 * was set to inProgress.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.groups.model.MembershipStatus;
import com.jalnetor.syncforflickr.groups.views.JoinGroupStatusButton;
import com.jalnetor.yura.async.SafeAsyncTask;

class GroupJoinTask extends SafeAsyncTask<Void, Void, Boolean> {
	final GroupJoinHandler handler;
	private final String id;
	private final boolean needConfirmation;
	private final JoinGroupStatusButton btn;
	private final MembershipStatus status;

	GroupJoinTask(GroupJoinHandler handler, MyActivity activity, String id, boolean needConfirmation, JoinGroupStatusButton btn, MembershipStatus status) {
		super(activity);
		this.handler = handler;
		this.id = id;
		this.needConfirmation = needConfirmation;
		this.btn = btn;
		this.status = status;
	}

	@Override
	protected Boolean compute(Void... arg) throws Throwable {
		return handler.requestJoin(id, needConfirmation);
	}

	@Override
	protected void onSuccess(Boolean result) throws Throwable {
		super.onSuccess(result);
		// A false result is handled like a failure: the button returns to its earlier state and
		// onJoinSuccess is not called.
		if (!result) {
			resetButton();
		} else {
			handler.onJoinSuccess(needConfirmation, id, btn, result);
		}
	}

	@Override
	protected void onFailure(Exception e) {
		super.onFailure(e);
		resetButton();
	}

	/**
	 * status is the value saved by performJoin before inProgress was set.
	 */
	private void resetButton() {
		btn.setStatus(status);
	}
}
