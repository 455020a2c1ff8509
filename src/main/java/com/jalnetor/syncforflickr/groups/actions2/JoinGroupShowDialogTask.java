/*
 * Shows the join message dialog titled with the controller's group name.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.callbacks.StringCallback;
import com.jalnetor.syncforflickr.groups.reply.TextInputDialog;

class JoinGroupShowDialogTask implements Runnable {
	final JoinGroupController controller;
	private final StringCallback cb;
	private final MyActivity activity;

	JoinGroupShowDialogTask(JoinGroupController controller, StringCallback cb, MyActivity activity) {
		this.controller = controller;
		this.cb = cb;
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stored before the dialog shows, since onMessage answers pendingCallback rather than the
		// dialog.
		controller.pendingCallback = cb;
		new TextInputDialog(controller.name, controller.messageListener).showIn(activity);
	}
}
