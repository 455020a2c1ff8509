/*
 * Installs a default uncaught-exception handler that first writes a crash report tagged with the
 * app version, logs any exception raised while doing so, and then hands the crash to the handler
 * that was the default when it was constructed.
 */
package com.jalnetor.errors;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.AppVersion;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;

	public CrashHandler() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static void install() {
		Thread.UncaughtExceptionHandler handler = new CrashHandler();
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		try {
			String version = getVersionInfo().versionName;
			CrashReporter.handleCrash(thread, exception, version);
		} catch (Exception e) {
			Track.it(e);
		}
		defaultHandler.uncaughtException(thread, exception);
	}

	private static AppVersion getVersionInfo() {
		return AppVersion.getInstance();
	}
}
