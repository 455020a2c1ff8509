package com.jalnetor.yura.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalnetor.yura.tasks.base.RunnableTask;
import com.jalnetor.yura.tasks.base.Task;
import com.jalnetor.yura.tasks.listener.TaskListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
	private final TaskQueue queue = new TaskQueue("Test");
	private final List<String> done = Collections.synchronizedList(new ArrayList<String>());

	@After
	public void stopQueue() {
		queue.stop();
	}

	@Test
	public void runsHigherPriorityFirstAndEqualPrioritiesInOrder() throws Exception {
		CountDownLatch gate = new CountDownLatch(1);
		CountDownLatch finished = new CountDownLatch(1);
		// the worker waits here until every task is queued
		queue.enqueue(new NamedTask("gate", 10, gate, null));
		queue.enqueue(new NamedTask("a", 1, null, null));
		queue.enqueue(new NamedTask("b", 1, null, null));
		queue.enqueue(new NamedTask("high1", 3, null, null));
		queue.enqueue(new NamedTask("c", 1, null, null));
		queue.enqueue(new NamedTask("high2", 3, null, null));
		queue.enqueue(new NamedTask("last", 0, null, finished));
		gate.countDown();

		assertTrue(finished.await(5, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("gate", "high1", "high2", "a", "b", "c", "last"), done);
	}

	@Test
	public void executeSyncWaitsForItsTask() {
		NamedTask slow = new NamedTask("slow", 1, null, null);
		slow.sleepMs = 300;

		queue.runSync(slow);

		assertEquals(Collections.singletonList("slow"), done);
	}

	@Test
	public void failingTaskReachesItsListener() throws Exception {
		final RuntimeException failure = new RuntimeException("boom");
		final Task[] reported = new Task[1];
		final CountDownLatch called = new CountDownLatch(1);
		RunnableTask task = new RunnableTask() {
			@Override
			public void runSafely() {
				throw failure;
			}

			@Override
			protected void execute() {
			}
		};
		task.listener = new TaskListener() {
			@Override
			public void onTaskChanged(Task t) {
				reported[0] = t;
				called.countDown();
			}
		};

		queue.enqueue(task);

		assertTrue(called.await(5, TimeUnit.SECONDS));
		assertSame(task, reported[0]);
		assertSame(failure, task.error);
	}

	class NamedTask extends RunnableTask {
		final String name;
		final CountDownLatch waitFor;
		final CountDownLatch signal;
		long sleepMs;

		NamedTask(String name, int priority, CountDownLatch waitFor, CountDownLatch signal) {
			this.name = name;
			this.priority = priority;
			this.waitFor = waitFor;
			this.signal = signal;
		}

		@Override
		protected void execute() throws Throwable {
			if (waitFor != null)
				waitFor.await();
			Thread.sleep(sleepMs);
			done.add(name);
			if (signal != null)
				signal.countDown();
		}
	}
}
