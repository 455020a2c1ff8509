/*
 * Runnable that IgnoredTaskRunnable queues on whichever activity was current at that moment;
 * running it passes the finished task's error to that activity's showError.
 */
package com.jalnetor.yura.activity;

import com.jalnetor.yura.tasks.base.Task;

class ActivityTaskRunnable implements Runnable {
	final IgnoredTaskRunnable parent;
	private final YActivity activity;
	private final Task task;

	ActivityTaskRunnable (final IgnoredTaskRunnable parent, YActivity activity, Task task) {
		this.parent = parent;
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run () {
		activity.showError(task.error);
	}
}
