/*
 * Runnable handed to the activity's ui method by setProgressMax: it sets the owner dialog's
 * maximum and then counts the latch down, so a wait on that latch ends only after the maximum is
 * applied.
 */
package com.jalnetor.yura.async.progress;

import java.util.concurrent.CountDownLatch;

class ProgressMaxRunnable implements Runnable {
	final ProgressBarTask	owner;
	private final int				max;

	private final CountDownLatch	latch;

	ProgressMaxRunnable(final ProgressBarTask owner, final int max, final CountDownLatch latch) {
		this.owner = owner;
		this.max = max;
		this.latch = latch;
	}

	@Override
	public void run() {
		owner.getDialog().setMax(max);
		latch.countDown();
	}
}
