/*
 * Completes a LoginTask: dismisses the dialog, then sends an Exception result to onError. Any
 * other result first goes through the handler with a null tag, and then onResult receives it.
 */
package com.jalnetor.filebrowser.login.logic;

class LoginTaskCompletion implements Runnable {

	final LoginTask task;
	private final Object result;

	LoginTaskCompletion(LoginTask task, Object result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		task.dismissProgress();
		if (result instanceof Exception) {
			task.params.callback.onError((Exception) result, task.params.activity);
		} else {
			task.resultHandler.process(null);
			task.params.callback.onResult(result);
		}
	}

}
