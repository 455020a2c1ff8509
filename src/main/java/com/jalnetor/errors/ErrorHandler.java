package com.jalnetor.errors;

import android.app.Activity;

/** Shows the report of the last crash, if one is waiting, when a screen starts. */
public class ErrorHandler {

	public static void attach(Activity activity) {
		CrashReporter.sendPendingReport(activity);
	}
}
