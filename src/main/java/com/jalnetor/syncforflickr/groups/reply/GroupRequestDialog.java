/*
 * Collects a query and a message for one group and starts a JoinGroupTask with them, closing only
 * once both fields are filled.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.os.Bundle;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.tasks.JoinGroupTask;
import com.jalnetor.syncforflickr.groups.viewcontrols.SearchBarControls;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.text.KeyboardUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;
import com.jalnetor.yura.controls.buttonsbar.OnBarButtonClickListener;
import com.jalnetor.yura.fragments.YDialogFragment;

public class GroupRequestDialog extends YDialogFragment {

	private final OnBarButtonClickListener buttonListener = new GroupRequestClickListener(this);
	private SearchBarControls controls;
	private String groupId;

	public GroupRequestDialog() {
	}

	public GroupRequestDialog(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// A dialog made with the no-argument constructor, as when the framework recreates it, has
		// no group id and closes at once.
		if (groupId == null) {
			dismiss();
			return;
		}
		controls = new SearchBarControls(this);
		controls.buttonsBar.setOnBarButtonClickListener(buttonListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.group_request;
	}

	final void submit() {
		String query = KeyboardUtils.getText(controls.queryField);
		String message = KeyboardUtils.getText(controls.messageField);

		// If either field is blank, an alert is shown and the dialog stays open for correction;
		// otherwise the task receives its parameters in the order group id, query, message.
		boolean parametersMissing = TextUtils2.anyBlank(query, message);
		if (parametersMissing) {
			Dialogs.alertIfBlank(getYActivity());
			return;
		}
		new JoinGroupTask().execute(new String[]{groupId, query, message});
		dismiss();
	}
}
