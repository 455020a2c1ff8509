/*
 * Listener used by executeSync: each notification, whether the task ran, failed or was discarded,
 * counts the latch down so the waiting caller resumes.
 */
package com.jalnetor.yura.queue;

import com.jalnetor.yura.tasks.listener.TaskListener;
import com.jalnetor.yura.tasks.base.Task;

import java.util.concurrent.CountDownLatch;

class SyncLatchListener implements TaskListener {
	final TaskQueue				queue;

	private final CountDownLatch	latch;

	SyncLatchListener(TaskQueue queue, CountDownLatch latch) {
		this.queue = queue;
		this.latch = latch;
	}

	@Override
	public void onTaskChanged(Task task) {
		latch.countDown();
	}
}
