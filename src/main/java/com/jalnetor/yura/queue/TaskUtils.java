/*
 * Static entry points to one shared TaskQueue, looked up from ContextHolder on first use, plus
 * helpers that run a RunnableTask inline on the caller's thread and log task start and finish.
 */
package com.jalnetor.yura.queue;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.tasks.base.RunnableTask;
import com.jalnetor.yura.tasks.base.Task;

import java.util.List;

public class TaskUtils {
	private static TaskQueue	queue;

	public static void enqueue(Task task) {
		getQueue().enqueue(task);
	}

	public static void enqueueAll(List<Task> nested) {
		getQueue().enqueueAll(nested);
	}

	public static void executeOrThrow(RunnableTask nested) throws Throwable {
		nested.runSafely();
		// Failure is read from the task after runSafely returns, and the task's stored error is
		// rethrown to the caller.
		if (!nested.isSuccess())
			throw nested.error;
	}

	public static void executeSafely(final RunnableTask nested) {
		try {
			nested.runSafely();

			if (!nested.isSuccess())
				nested.setError(nested.error);

		} catch (Throwable e) {
			// Anything thrown by runSafely is stored on the task instead of reaching the caller.
			nested.setError(e);
		}
	}

	public static void logStart(String tag, Task task) {
		Track.me(tag, "Start task: %s", task);
	}

	public static void logFinish(String tag, Task task) {
		if (Track.isDisabled(tag))
			return;

		// Measured from the task's creation, not its start, so time spent waiting in the queue is
		// included; e.g. created 1500 ms ago logs 1.50 s.
		float delta = (System.currentTimeMillis() - task.createdAt) / 1000f;
		Track.me(tag, "Task finished: %s. Time: %.2f s", task, delta);
	}

	public static TaskQueue getQueue() {
		if (queue == null)
			queue = ContextHolder.getInstance(TaskQueue.class);
		return queue;
	}
}
