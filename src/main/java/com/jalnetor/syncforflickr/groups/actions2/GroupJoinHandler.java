/*
 * Handles a group membership change started from a status button: showJoinConfirm asks the user,
 * GroupJoinConfirmCallback calls performJoin, and GroupJoinTask runs requestJoin in the background
 * and reports back through onJoinSuccess or by restoring the button.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.actions.NameFilterAction;
import com.jalnetor.syncforflickr.groups.model.MembershipStatus;
import com.jalnetor.syncforflickr.groups.views.JoinGroupStatusButton;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Dialogs;

public class GroupJoinHandler {
	public void showJoinConfirm(YActivity activity, String groupName, String id, JoinGroupStatusButton btn) {
		String message = ResourceHelper.getFormattedString(R.string.join_group_confirmation, groupName);
		Dialogs.showMessage(activity, message, R.string.join_group_need_confirmation, new GroupJoinConfirmCallback(this, activity, id, btn));
	}

	/**
	 * Runs on the task's background thread; it opens a FlickrApi, makes one call with the group id
	 * and flag, and closes the API before returning that call's boolean.
	 */
	protected boolean requestJoin(String id, boolean needConfirmation) {
		FlickrApi api = SyncUtils.getFlickrApi();
		boolean result = api.leaveGroup(id, needConfirmation);
		api.close();
		return result;
	}

	protected void onJoinSuccess(boolean needConfirmation, String id, JoinGroupStatusButton btn, Boolean result) {
		btn.setStatus(MembershipStatus.canJoin);
		new NameFilterAction(id, needConfirmation).post();
	}

	void performJoin(YActivity activity, boolean needConfirmation, String id, JoinGroupStatusButton btn) {
		// The status read before switching to inProgress is handed to the task so a false result
		// or a failure can put it back.
		MembershipStatus status = btn.getStatus();
		btn.setStatus(MembershipStatus.inProgress);
		new GroupJoinTask(this, activity, id, needConfirmation, btn, status).executeNoArgs();
	}
}
