/*
 * Builds an ERROR log entry from a plain string, a string resource, or a resource formatted with
 * arguments, and all three paths end in the string constructor.
 */
package com.jalnetor.syncforflickr.messages;

import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.yura.commons.ResourceHelper;

public class StringErrorMessage extends BackgroundTask {

	/**
	 * A call with only an id picks this overload rather than the varargs one.
	 */
	public StringErrorMessage(int rid) {
		this(ResourceHelper.getString(rid));
	}

	public StringErrorMessage(int rid, Object... args) {
		this(ResourceHelper.getFormattedString(rid, args));
	}

	public StringErrorMessage(String error) {
		status = LogLevel.ERROR;
		label = error;
	}
}
