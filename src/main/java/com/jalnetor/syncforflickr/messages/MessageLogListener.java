/*
 * Passes the task of each TaskRunner event to its MessageLog and ignores every other event type.
 */
package com.jalnetor.syncforflickr.messages;

import com.jalnetor.syncforflickr.tasks.TaskRunner;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;

class MessageLogListener implements EventListener {

	final MessageLog owner;

	MessageLogListener(MessageLog owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(BusEvent event) {
		if (event instanceof TaskRunner) {
			TaskRunner task = (TaskRunner) event;
			owner.addMessage(task.task);
		}
	}
}
