/*
 * Body of the queue's worker thread; it runs the queue's loop until the loop ends.
 */
package com.jalnetor.yura.queue;

class QueueRunnable implements Runnable {
	final TaskQueue	queue;

	QueueRunnable(TaskQueue queue) {
		this.queue = queue;
	}

	@Override
	public void run() {
		queue.loop();
	}
}
