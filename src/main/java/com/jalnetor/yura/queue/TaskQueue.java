/*
 * Runs tasks one at a time on a single worker thread that the first enqueue starts, taking them by
 * default from a priority queue ordered by TaskComparator. processTask runs each taken task as the
 * current task, and its listener is notified once, with any error stored on the task. Cancellation
 * by activity is deferred: names are collected and applied at the next take. stop queues a
 * MediumPriorityTask sentinel that ends the loop.
 */
package com.jalnetor.yura.queue;

import android.app.Activity;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.EventBus;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.ErrorEvent;
import com.jalnetor.yura.tasks.listener.TaskListener;
import com.jalnetor.yura.tasks.order.TaskComparator;
import com.jalnetor.yura.tasks.order.TaskState;
import com.jalnetor.yura.tasks.base.MediumPriorityTask;
import com.jalnetor.yura.tasks.base.RunnableTask;
import com.jalnetor.yura.tasks.base.Task;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

public class TaskQueue {
	private Thread									workerThread;
	private final String							logTag;
	/**
	 * Guarded by this object's monitor; set from the moment a task is taken until processTask
	 * finishes, so isIdle stays false meanwhile.
	 */
	private Task									currentTask;
	protected BlockingQueue<Task>					pendingTasks	= createQueue();

	private volatile boolean						running			= false;
	/**
	 * Type names of activities whose queued tasks are to be dropped; guarded by synchronizing on
	 * the set itself.
	 */
	private Set<String>								cancelledTags	= CoreUtils.newHashSet();
	private final AtomicLong						sequence		= new AtomicLong();

	public TaskQueue(String logTag) {
		this.logTag = logTag;
	}

	public TaskQueue() {
		this("Background");
	}

	public void start() {
		if (!running) {
			running = true;
			workerThread = ThreadUtils.start(getClass(), new QueueRunnable(this));
		}
	}

	public void stop() {
		// The sentinel is ordered among the other tasks by the queue, so tasks ahead of it still
		// run; the loop ends only if processTask does not handle it.
		if (running)
			enqueue(new MediumPriorityTask());
	}

	public void cancelForActivity(Activity activity) {
		// Takes effect at the worker's next take: only tasks queued by then with this sourceName,
		// including the one just taken, are dropped.
		String sourceName = TypeUtils.getTypeName(activity);
		synchronized (cancelledTags) {
			cancelledTags.add(sourceName);
		}
	}

	public final void enqueueAll(Collection<Task> tasks) {
		if (CoreUtils.isEmpty(tasks))
			return;

		start();

		for (Task task : tasks)
			scheduleTask(task);
	}

	public final void enqueue(Task task) {
		if (task == null)
			return;

		start();

		scheduleTask(task);
	}

	public synchronized boolean isIdle() {
		return pendingTasks.isEmpty() && currentTask == null;
	}

	/**
	 * With the default PriorityBlockingQueue the copy follows iteration order, not priority order.
	 */
	public synchronized List<Task> getPendingTasks() {
		List<Task> list = CoreUtils.newArrayList();
		for (Task task : pendingTasks)
			list.add(task);

		return list;
	}

	public synchronized <T extends Task> List<T> findTasks(final Class<T> clazz) {
		List<Task> tasks = getPendingTasks();
		if (currentTask != null)
			tasks.add(currentTask);

		List<T> res = CoreUtils.newArrayList();
		for (Task task : tasks) {
			if (TypeUtils.isInstanceOf(task, clazz))
				res.add((T) task);
		}

		return res;
	}

	public synchronized Task getCurrentTask() {
		return currentTask;
	}

	public synchronized TaskState getTaskState(final Class<? extends Task> clazz) {
		// Checked first, so a class that is both running and queued reports inProgress.
		if (currentTask != null && TypeUtils.isInstanceOf(currentTask, clazz))
			return TaskState.inProgress;

		for (Task taskInQueue : pendingTasks) {
			if (TypeUtils.isInstanceOf(taskInQueue, clazz))
				return TaskState.inQueue;
		}

		return TaskState.NotFound;
	}

	public void waitUntilIdle() {
		while (true) {
			if (isIdle())
				break;
			CommonUtils.sleepMillis(250);
		}
	}

	public boolean isWorkerThread() {
		return Thread.currentThread() == workerThread;
	}

	/**
	 * Не позвращаем результат, а просто выполняем.
	 */
	public void runSync(final Task task) {
		executeSync(task, null);
	}

	public void executeSync(final Task task, EventListener listener) {
		Track.me(logTag, "syncTaskExecute start: %s", task);

		// The original listener is set aside and called on the calling thread only after the latch
		// opens.
		TaskListener oldListener = task.listener;

		CountDownLatch latch = CoreUtils.newLatch();
		task.listener = new SyncLatchListener(this, latch);
		if (listener != null)
			EventBus.getInstance().addListener(listener);

		try {
			enqueue(task);
			CommonUtils.awaitLatch(latch);

			if (oldListener != null)
				oldListener.onTaskChanged(task);

			Track.me(logTag, "syncTaskExecute finish: %s", task);
		} finally {
			task.listener = null;

			if (listener != null)
				EventBus.getInstance().removeListener(listener);
		}
	}

	// Main working loop
	protected void loop() {
		Track.me(logTag, "%s started", TypeUtils.getTypeName(this));
		onLoopStart();
		while (true) {
			Task task = null;
			try {
				task = takeNext();
				if (task == null)
					continue;

				setCurrentTask(task);
				TaskUtils.logStart(logTag, task);

				// An unknown task raises an exception that the catch below stores on the task and
				// reports to its listener; only a declined MediumPriorityTask ends the loop.
				if (!processTask(task)) {
					if (!(task instanceof MediumPriorityTask))
						throw new RuntimeException(String.format("Unknown task: %s", task));
					else
						break;
				}

				TaskUtils.logFinish(logTag, task);
			} catch (Exception e) {
				// A null task means takeNext itself failed, e.g. when interrupted, so there is no
				// task to attach the error to.
				if (task == null)
					onLoopError(e);
				else {
					task.error = e;
					notifyListener(task);
				}
			}
		}
		DiagnosticTags.logDev(logTag, "%s finished", TypeUtils.getTypeName(this));
		onLoopEnd();
	}

	// Слушатель сообщается один раз и сразу снимается с задачи.
	private void notifyListener(Task task) {
		// The listener is detached before the call, so a second notify for the same task, such as
		// from the catch in loop after onTaskComplete throws, goes to ErrorEvent instead.
		TaskListener listener = task.listener;
		task.listener = null;
		if (listener == null) {
			ErrorEvent.reportFrom(task);
		} else
			listener.onTaskChanged(task);
	}

	protected void onTaskComplete(Task task) {
	}

	protected void onLoopStart() {
	}

	protected void onLoopEnd() {
		// Resetting running lets the next enqueue start a fresh worker thread; overrides need to
		// call super to keep that.
		running = false;
	}

	protected boolean canHandle(Task task) {
		return false;
	}

	protected boolean processTask(Task task) throws Exception {
		try {
			if (task instanceof RunnableTask)
				((RunnableTask) task).runSafely();
			else if (!canHandle(task))
				return false;

			notifyListener(task);
			onTaskComplete(task);

			return true;
		} finally {
			clearCurrentTask();
		}
	}

	protected BlockingQueue<Task> createQueue() {
		// Called from the field initializer, so an override runs before subclass fields are set;
		// 200 is only the initial capacity of this unbounded queue.
		return new PriorityBlockingQueue<Task>(200, new TaskComparator());
	}

	protected Task takeNext() throws InterruptedException {
		Task next = pendingTasks.take();
		// Marked current before the cancellation checks, so isIdle does not report idle in the gap
		// between take and running.
		setCurrentTask(next);
		boolean dropNext = false;

		synchronized (cancelledTags) {
			if (!cancelledTags.isEmpty()) {
				dropNext = next.sourceName != null && cancelledTags.contains(next.sourceName);
				Iterator<Task> iter = pendingTasks.iterator();
				while (iter.hasNext()) {
					Task t = iter.next();
					if (t.sourceName == null)
						continue;

					if (cancelledTags.contains(t.sourceName)) {
						discardTask(t);
						iter.remove();
					}
				}
				// Cleared after one sweep, so tasks enqueued later from the same activity will
				// run.
				cancelledTags.clear();
			}
		}

		// A dropped or cancelled task is discarded and the method recurses, blocking again on take
		// until a task that may run arrives.
		if (dropNext || next.isCancelled()) {
			discardTask(next);
			return takeNext();
		}
		return next;
	}

	protected void discardTask(Task task) {
		// The listener is notified without setting an error, so a synchronous caller waiting on it
		// is released.
		logDroppedTask(task);
		TaskListener listener = task.listener;
		task.listener = null;
		if (listener != null)
			listener.onTaskChanged(task);
	}

	protected void scheduleTask(Task task) {
		Track.me(logTag, "Task scheduled: %s", task);
		// Numbered before the worker can see it; e.g. the third task scheduled gets 3.
		task.sequence = sequence.incrementAndGet();
		pendingTasks.add(task);
	}

	protected void logDroppedTask(final Task task) {
		Track.me(logTag, "Task drop: %s", task);
	}

	protected synchronized void clearCurrentTask() {
		currentTask = null;
	}

	protected void onLoopError(Exception e) {
		ErrorEvent.report(e, this);
	}

	private synchronized void setCurrentTask(final Task task) {
		currentTask = task;
	}
}
