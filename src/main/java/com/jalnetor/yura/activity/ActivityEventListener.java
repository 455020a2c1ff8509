/*
 * Connects the app-wide event bus to one YActivity. Each bus event that the activity's handleEvent
 * accepts is logged and then queued through activity.ui() as a FireEventTask, which passes it to
 * dispatchEvent.
 */
package com.jalnetor.yura.activity;

import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;

class ActivityEventListener implements EventListener {
	final YActivity activity;

	ActivityEventListener (YActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent (BusEvent event) {
		if (activity.handleEvent(event)) {
			DiagnosticTags.logDev("Activity", "Fire app event (from %s): %s (%s)", TypeUtils.getTypeName(activity), event, TypeUtils.getTypeName(event));
			activity.ui(new FireEventTask(this, event));
		}
	}
}
