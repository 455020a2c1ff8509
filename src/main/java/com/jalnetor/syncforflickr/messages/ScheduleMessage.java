/*
 * Builds an INFO Message for a scheduled run on an album. The caller sets count, which the body
 * reports as a skipped-count line, and the line is left out when count is 0.
 */
package com.jalnetor.syncforflickr.messages;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.yura.commons.text2.TextBuilder;

public class ScheduleMessage extends Message {

	public int count;

	public ScheduleMessage(FlickrApi apiHolder, PhotoSet entity) {
		super(apiHolder, SyncReason.schedule, entity, LogLevel.INFO);
	}

	@Override
	protected void writeBody(TextBuilder tb) {
		// The base writeBody writes nothing.
		super.writeBody(tb);
		writeCountLine(tb, count, R.string.sm_skipped_label);
	}
}
