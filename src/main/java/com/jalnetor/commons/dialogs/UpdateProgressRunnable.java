/*
 * Carries one progress report and applies it to the owning dialog when run, after
 * DialogProgressListener posts it through the host.
 */
package com.jalnetor.commons.dialogs;

class UpdateProgressRunnable implements Runnable {
	final DialogProgressListener parent;
	private final long done;
	private final long total;

	UpdateProgressRunnable(DialogProgressListener parent, long done, long total) {
		this.parent = parent;
		this.done = done;
		this.total = total;
	}

	@Override
	public void run() {
		parent.owner.updateProgress(done, total);
	}
}
