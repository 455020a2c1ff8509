/*
 * Runs on the thread submitReport starts, sending text captured before the activity finished.
 */
package com.jalnetor.errors.activity;

class SendReportRunnable implements Runnable {
	final ErrorActivity activity;
	private final String reportText;

	SendReportRunnable(ErrorActivity _activity, String _reportText) {
		activity = _activity;
		reportText = _reportText;
	}

	@Override
	public void run() {
		activity.sendReport(reportText);
	}
}
