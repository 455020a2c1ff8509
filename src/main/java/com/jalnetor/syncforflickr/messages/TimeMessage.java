/*
 * Builds TIME-level log entries with a fixed order value of -2. The label is either the given
 * text, a time string resource, or a resource formatted with the sync reason.
 */
package com.jalnetor.syncforflickr.messages;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.yura.commons.ResourceHelper;

public class TimeMessage extends BackgroundTask {

	public TimeMessage(String label) {
		super(-2);
		status = LogLevel.TIME;
		this.label = label;
	}

	public TimeMessage() {
		this(ResourceHelper.getString(R.string.ago_time));
	}

	public TimeMessage(SyncReason source) {
		// The sync reason is passed as the format argument.
		this(ResourceHelper.getFormattedString(R.string.ago_before_time_long, source));
	}
}
