/*
 * Builds an INFO log entry that reports how many items were found in an album. The text is
 * formatted from the album title, the count and the label for the album's sync state.
 */
package com.jalnetor.syncforflickr.messages;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.ResourceHelper;

public class InfoMessage extends BackgroundTask {

	/**
	 * Uses the base task's no-argument constructor, so no order value is set here.
	 */
	public InfoMessage(int defines, PhotoSet entity) {
		status = LogLevel.INFO;
		label = ResourceHelper.getFormattedString(R.string.search_defines_found,
				entity.title, defines, SyncUtils.getLabelFor(entity.syncState));
	}
}
