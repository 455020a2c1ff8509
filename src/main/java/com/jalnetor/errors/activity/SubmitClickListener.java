/*
 * On click, asks the activity to send the report in the background and close.
 */
package com.jalnetor.errors.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final ErrorActivity activity;

	SubmitClickListener(ErrorActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitReport();
	}
}
