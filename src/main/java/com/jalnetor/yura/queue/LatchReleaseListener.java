/*
 * Listener that BlockingTaskRunner puts on its tasks. Every change is first passed to
 * ErrorEvent.reportFrom. Then the runner's current latch is released, unless reset has cleared the
 * runner's listener.
 */
package com.jalnetor.yura.queue;

import com.jalnetor.yura.events.types.ErrorEvent;
import com.jalnetor.yura.tasks.listener.TaskListener;
import com.jalnetor.yura.tasks.base.Task;

import java.util.concurrent.CountDownLatch;

class LatchReleaseListener implements TaskListener {
	final BlockingTaskRunner	owner;

	LatchReleaseListener(BlockingTaskRunner owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskChanged(Task task) {
		ErrorEvent.reportFrom(task);
		if (owner.listener == null)
			return;

		CountDownLatch latch = owner.latch;
		if (latch != null) {
			latch.countDown();
		}
	}
}
