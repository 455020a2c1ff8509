/*
 * Maps the picker's two buttons: the primary view opens tag input through setup, and the secondary
 * view reloads through startSync.
 */
package com.jalnetor.syncforflickr.dialogs;

import android.view.View;

class PickerClickListener implements View.OnClickListener {
	final PhotoPickerDialog dialog;

	PickerClickListener(PhotoPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (v == dialog.pickerView.primaryView)
			dialog.setup();
		else if (v == dialog.pickerView.secondaryView)
			dialog.startSync();
	}
}
