package com.jalnetor.commons.diagnostic;

/** Diagnostic log by tag; written through the logger of {@link Track2}, when one is set. */
public class Track extends Track2 {

	public static void it(String message, String tag) {
		me(tag, "%s", message);
	}

	public static void it(Throwable exception) {
		me(exception);
	}

	public static boolean isEnabled(String tag) {
		return factory != null;
	}

	public static boolean isDisabled(String tag) {
		return !isEnabled(tag);
	}

	public static void logMessage(String tag, String format, Object... args) {
		me(tag, format, args);
	}

	public static void logException(Throwable exception) {
		me(exception);
	}

	public static void logError(Throwable exception) {
		me(exception);
	}
}
