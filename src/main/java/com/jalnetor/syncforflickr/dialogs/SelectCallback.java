/*
 * Forwards a PhotoSet chosen in the picker's list to onSelect, which hands it to the caller and
 * dismisses the dialog.
 */
package com.jalnetor.syncforflickr.dialogs;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;

class SelectCallback implements BatchBlock<PhotoSet> {
	final PhotoPickerDialog dialog;

	SelectCallback(PhotoPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void process(PhotoSet photo) {
		dialog.onSelect(photo);
	}
}
