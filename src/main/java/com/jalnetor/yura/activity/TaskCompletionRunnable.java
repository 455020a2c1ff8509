/*
 * Runs after a background task finishes. It clears the menu-visible flag once no counted tasks
 * remain, then lets the activity show the task's error if the task failed.
 */
package com.jalnetor.yura.activity;

import com.jalnetor.yura.tasks.base.Task;

class TaskCompletionRunnable implements Runnable {
	final YActivity activity;
	private final Task task;

	TaskCompletionRunnable (final YActivity activity, final Task task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run () {
		if (activity.taskCount == 0)
			activity.setMenuVisible(false);
		if (task != null)
			activity.showTaskError(task);
	}
}
