package com.jalnetor.syncforflickr;

import com.jalnetor.commons.diagnostic.Track;

/** The app's log: sync steps, album changes and tagged messages. */
public class AppLog extends Track {

	public static void log(String format, Object... args) {
		me("Sync", format, args);
	}

	public static void a(String format, Object... args) {
		me("Album", format, args);
	}

	public static void logFormat(String tag, String format, Object... args) {
		me(tag, format, args);
	}

	public static void logWithTag(String tag, String format, Object... args) {
		me(tag, format, args);
	}
}
