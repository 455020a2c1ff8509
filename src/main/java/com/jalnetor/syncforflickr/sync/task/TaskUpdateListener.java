/*
 * Forwards each notification from a batch operation to CheckSourceTask as a progress update.
 */
package com.jalnetor.syncforflickr.sync.task;

import com.jalnetor.yura.callbacks.NotificationCallback;

class TaskUpdateListener implements NotificationCallback {

	final CheckSourceTask task;

	TaskUpdateListener(CheckSourceTask task) {
		this.task = task;
	}

	@Override
	public void onNotify() {
		task.onProgressUpdate();
	}

}
