package com.jalnetor.yura.commons.http;

import com.jalnetor.commons.diagnostic.Track;

/** Журнал HTTP-обмена (запросы, ответы, повторы) под тегом "Http". */
public class HttpLog {
	private static final String TAG = "Http";

	public static boolean isDebugEnabled() {
		return Track.isEnabled(TAG);
	}

	public static void logDebug(String format, Object... args) {
		Track.me(TAG, format, args);
	}
}
