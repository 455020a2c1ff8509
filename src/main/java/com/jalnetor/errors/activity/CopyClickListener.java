/*
 * On click, copies the report's submit text to the clipboard and shows a confirmation toast.
 */
package com.jalnetor.errors.activity;

import android.view.View;

class CopyClickListener implements View.OnClickListener {
	final ErrorActivity activity;

	CopyClickListener(ErrorActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View v) {
		activity.showStatus(activity.getReportText());
	}
}
