/*
 * Routes a ChoiceDialog's button clicks to its callback, passing 0 for positive and 1 for neutral.
 */
package com.jalnetor.syncforflickr.dialogs;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {
	final ChoiceDialog dialog;

	ChoiceClickListener(ChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (v == dialog.views.positiveButton)
			dialog.callback.process(0);
		else if (v == dialog.views.neutralButton)
			dialog.callback.process(1);
		// This runs for any clicked view, so another button closes the dialog without calling
		// back.
		dialog.dismiss();
	}
}
