/*
 * Destroy listener that disposes its owner; the null eventBus check skips the call once dispose
 * has already run.
 */
package com.jalnetor.yura.notification;

import com.elmelia.activity.ActivityListener;

class NotificationCanceller implements ActivityListener {

	final ActivityNotifier owner;

	NotificationCanceller(ActivityNotifier owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onDestroy() {
		if (owner.eventBus != null) {
			owner.dispose();
		}
	}
}
