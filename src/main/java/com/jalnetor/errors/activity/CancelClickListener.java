/*
 * Closes the error screen when its button is clicked, without sending or copying the report.
 */
package com.jalnetor.errors.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ErrorActivity activity;

	CancelClickListener(ErrorActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
