/*
 * Dialog callback that clears the pending state of the action's item in the given list once the
 * message dialog calls back.
 */
package com.jalnetor.syncforflickr.groups.membership.result;

import com.jalnetor.syncforflickr.groups.adapters.GroupThumbsAdapter;
import com.jalnetor.yura.commons.dialog.callbacks.DialogCallback;

class DismissCallback implements DialogCallback {
	final NotMemberAction action;
	private final GroupThumbsAdapter list;

	DismissCallback(NotMemberAction action, GroupThumbsAdapter list) {
		this.action = action;
		this.list = list;
	}

	@Override
	public void execute() {
		action.resetItemStatus(list);
	}
}
