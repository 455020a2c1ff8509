/*
 * Dialog callback for the reauthentication prompt. It clears the item's pending state, posts a
 * RemoveGroupAction for the list's topic and finishes the activity.
 */
package com.jalnetor.syncforflickr.groups.membership.result;

import android.app.Activity;

import com.jalnetor.syncforflickr.groups.actions.RemoveGroupAction;
import com.jalnetor.syncforflickr.groups.adapters.GroupThumbsAdapter;
import com.jalnetor.yura.commons.dialog.callbacks.DialogCallback;

class ReauthCallback implements DialogCallback {
	final ErrorHandlingAction action;
	private final GroupThumbsAdapter list;
	private final Activity activity;

	ReauthCallback(ErrorHandlingAction action, GroupThumbsAdapter list, Activity activity) {
		this.action = action;
		this.list = list;
		this.activity = activity;
	}

	@Override
	public void execute() {
		action.resetItemStatus(list);

		// Uses the adapter's topicId, not the action's groupId.
		new RemoveGroupAction(list.topicId).post();

		activity.finish();
	}
}
