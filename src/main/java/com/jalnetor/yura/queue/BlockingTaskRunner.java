/*
 * Enqueues a task on the shared queue and blocks the caller on a fresh one-shot latch until the
 * task's listener releases it. reset drops the listener and releases any caller still waiting.
 */
package com.jalnetor.yura.queue;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.tasks.listener.TaskListener;
import com.jalnetor.yura.tasks.base.Task;

import java.util.concurrent.CountDownLatch;

public class BlockingTaskRunner {
	CountDownLatch	latch;
	TaskListener	listener	= new LatchReleaseListener(this);

	public void executeAndWait(Task task) {
		if (listener == null) {
			listener = new LatchReleaseListener(this);
		}
		task.listener = listener;

		CountDownLatch current = CoreUtils.newLatch();
		latch = current;
		TaskUtils.enqueue(task);
		CommonUtils.awaitLatch(current);
	}

	public void reset() {
		CountDownLatch current = latch;
		listener = null;
		latch = null;
		// Fields are nulled before the release, so the listener of the interrupted task no longer
		// counts down a latch; the waiting executeAndWait returns without the task having
		// reported.
		if (current != null) {
			current.countDown();
		}
	}
}
