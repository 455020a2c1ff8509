/*
 * Second runnable that YActivity.onTaskChanged passes to ui(), next to a TaskCompletionRunnable,
 * for one finished task.
 */
package com.jalnetor.yura.activity;

import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.tasks.base.Task;

class IgnoredTaskRunnable implements Runnable {
	final YActivity activity;
	private final Task task;

	IgnoredTaskRunnable (final YActivity activity, final Task task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run () {
		// Reads the static current activity rather than the stored one, so a failed task's error
		// appears on whichever screen is resumed. When no screen is resumed (currentActivity is
		// null after onPause) or the task succeeded, the task is only logged.
		YActivity currentActivity = YActivity.currentActivity;
		DiagnosticTags.logDev("Activity", "Ignore task: %s. CurrentActivity: %s", task, currentActivity);
		if (currentActivity != null)
			if (!task.isSuccess())
				currentActivity.ui(new ActivityTaskRunnable(this, currentActivity, task));
	}
}
