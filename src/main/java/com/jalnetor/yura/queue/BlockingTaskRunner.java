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
		task.listener = listener;

		latch = CoreUtils.newLatch();
		TaskUtils.enqueue(task);
		CommonUtils.awaitLatch(latch);
	}

	public void reset() {
		listener = null;
		latch = null;
	}
}
