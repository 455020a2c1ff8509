/*
 * Progress dialog for saving. Its cancel, from the button or otherwise, calls cancel on the shared
 * ManualBreakFlag that the running work receives.
 */
package com.jalnetor.commons.dialogs;

import android.content.Context;

import com.jalnetor.activity.ActivityHost;
import com.jalnetor.commons.flags.ManualBreakFlag;

class SavingProgressDialog extends ProgressDialogBase {

	private final ManualBreakFlag task;

	SavingProgressDialog(Context context, ActivityHost activity, String p_title, ManualBreakFlag p_task) {
		super(context, activity, p_title);
		task = p_task;
	}

	@Override
	protected void onCancelled() {
		task.cancel();
	}
}
