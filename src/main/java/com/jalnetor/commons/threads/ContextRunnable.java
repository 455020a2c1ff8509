/*
 * Runs a task after restoring a captured ContextHolder snapshot on the current thread, so the task
 * sees the context of the thread that started it.
 */
package com.jalnetor.commons.threads;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.ioc.ContextSnapshot;

class ContextRunnable implements Runnable {
	private final ContextSnapshot snapshot;
	private final Runnable r;

	ContextRunnable(ContextSnapshot snapshot, Runnable r) {
		this.snapshot = snapshot;
		this.r = r;
	}

	@Override
	public void run() {
		ContextHolder.restore(snapshot);
		r.run();
	}
}
