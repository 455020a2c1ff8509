/*
 * Runnable handed to the activity's ui method by setDialogTitle: it sets the title on the owner's
 * dialog and then counts the latch down, so a wait on that latch ends only after the title is
 * applied.
 */
package com.jalnetor.yura.async.progress;

import java.util.concurrent.CountDownLatch;

class ProgressTitleRunnable implements Runnable {
	final ProgressTask	owner;
	private final String			title;
	private final CountDownLatch	latch;

	ProgressTitleRunnable(final ProgressTask owner, final String title, final CountDownLatch latch) {
		this.owner = owner;
		this.title = title;
		this.latch = latch;
	}

	@Override
	public void run() {
		owner.dialog.setTitle(title);
		latch.countDown();
	}
}
