/*
 * Sets the shared ManualBreakFlag when the plain progress dialog of runWithProgress is cancelled,
 * so the running work can see it.
 */
package com.jalnetor.commons.dialogs;

import android.content.DialogInterface;

import com.jalnetor.commons.flags.ManualBreakFlag;

class TaskCancelListener implements DialogInterface.OnCancelListener {

	private final ManualBreakFlag task;

	TaskCancelListener(ManualBreakFlag p_task) {
		task = p_task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel();
	}
}
