/*
 * Stores a crash as one text file, crash_report.txt in the app's files directory, and later turns
 * it into the error screen. handleCrash writes the version line and stack trace;
 * sendPendingReport, if the file exists, reads it and opens ErrorActivity with its text, or with
 * the read error if reading fails.
 */
package com.jalnetor.errors;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.IoUtils;
import com.jalnetor.errors.activity.ErrorActivity;

import java.io.File;
import java.io.IOException;

public class CrashReporter {
	public static void sendPendingReport(Context context) {
		File crash = getCrashFile(context);
		if (!crash.exists())
			return;
		try {
			String message = IoUtils.readFile(crash);
			// Deleted before the screen opens, so a stored crash is shown at most once even if the
			// user leaves without sending.
			deleteFile(crash);
			ErrorActivity.startWithMessage(context, message);
		} catch (IOException e) {
			ErrorActivity.startWithException(context, e);
		}
	}

	public static void handleCrash(Thread thread, Throwable exception, String version) throws IOException, PackageManager.NameNotFoundException {
		writeCrashReport(getCrashFile(CommonUtils.getAppContext()), thread, exception, version);
	}

	public static void writeCrashReport(File crash, Thread thread, Throwable exception, String version) throws IOException,
			PackageManager.NameNotFoundException {
		String message = buildReport(exception, version);
		// Any older report is removed first, so only the latest crash is kept.
		deleteFile(crash);
		IoUtils.writeUtf8File(message, crash);
	}

	private static File getCrashFile(Context context) {
		File filesDir = context.getFilesDir();
		File file = new File(filesDir, "crash_report.txt");
		return file;
	}

	private static String buildReport(Throwable e, String version) throws PackageManager.NameNotFoundException {
		String message = "Crash Version: " + version;
		message += "\n\n" + CommonUtils.stackTraceToString(e);
		return message;
	}

	public static boolean deleteFile(File file) {
		return file.delete();
	}
}
