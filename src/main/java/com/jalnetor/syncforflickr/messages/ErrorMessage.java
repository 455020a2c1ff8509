/*
 * Builds an ERROR-level log entry whose label is the given error text, passing order to the base
 * task.
 */
package com.jalnetor.syncforflickr.messages;

import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.entity.types.LogLevel;

public class ErrorMessage extends BackgroundTask {

	public ErrorMessage(String error, int order) {
		super(order);
		status = LogLevel.ERROR;
		label = error;
	}
}
