/*
 * Queued by SpellCheckTask on failure; running it passes the exception to the controller's
 * showError.
 */
package com.jalnetor.speller;

class ShowErrorTask implements Runnable {
	private final Exception ex;
	final SpellCheckTask parentTask;

	ShowErrorTask(SpellCheckTask parentTask, Exception ex) {
		this.parentTask = parentTask;
		this.ex = ex;
	}

	@Override
	public void run() {
		parentTask.controller.showError(ex);
	}
}
