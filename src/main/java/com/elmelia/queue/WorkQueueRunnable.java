package com.elmelia.queue;

class WorkQueueRunnable implements Runnable {
	final WorkQueue<?> queue;

	WorkQueueRunnable(WorkQueue<?> queue) {
		this.queue = queue;
	}

	@Override
	public void run() {
		try {
			queue.loop();
		} catch (InterruptedException e) {
			// поток остановлен
		}
	}
}
