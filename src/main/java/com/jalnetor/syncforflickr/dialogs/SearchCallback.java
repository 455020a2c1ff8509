/*
 * Takes a tag entered in the text dialog, registers it through SyncUtils.addTag, then adds and
 * selects it in the picker list.
 */
package com.jalnetor.syncforflickr.dialogs;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.queue.SyncUtils;

class SearchCallback implements BatchBlock<String> {
	final PhotoPickerDialog dialog;

	SearchCallback(PhotoPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void process(String tag) {
		SyncUtils.addTag(tag);
		dialog.search(tag);
	}
}
