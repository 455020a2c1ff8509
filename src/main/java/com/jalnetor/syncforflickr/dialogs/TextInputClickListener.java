/*
 * Handles the text dialog's buttons: negative closes it, and positive submits the text through
 * setup. Other views are ignored.
 */
package com.jalnetor.syncforflickr.dialogs;

import android.view.View;

class TextInputClickListener implements View.OnClickListener {
	final TextInputDialog dialog;

	TextInputClickListener(TextInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (v == dialog.inputView.negativeButton)
			dialog.dismiss();
		else if (v == dialog.inputView.positiveButton)
			dialog.setup();
	}
}
