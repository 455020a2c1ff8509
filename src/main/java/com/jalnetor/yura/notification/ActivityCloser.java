/*
 * Notification callback that finishes the activity held by its owning ActivityNotifier whenever
 * the receiver calls onNotify.
 */
package com.jalnetor.yura.notification;

import com.jalnetor.yura.callbacks.NotificationCallback;

class ActivityCloser implements NotificationCallback {

	final ActivityNotifier owner;

	ActivityCloser(ActivityNotifier owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onNotify() {
		owner.activity.finish();
	}
}
