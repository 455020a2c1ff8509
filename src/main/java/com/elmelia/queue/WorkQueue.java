package com.elmelia.queue;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.threads.ThreadUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Items added are processed one by one, in order, on a worker thread of its own. */
public abstract class WorkQueue<T> {
	private final BlockingQueue<T> items = new LinkedBlockingQueue<T>();
	private Thread worker;

	public synchronized void start() {
		if (worker == null)
			worker = ThreadUtils.start(getClass(), new WorkQueueRunnable(this));
	}

	public void add(T item) {
		items.add(item);
	}

	protected abstract void process(T item);

	void loop() throws InterruptedException {
		while (true) {
			T item = items.take();
			try {
				process(item);
			} catch (RuntimeException e) {
				Track.it(e);
			}
		}
	}
}
