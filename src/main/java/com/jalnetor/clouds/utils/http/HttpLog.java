package com.jalnetor.clouds.utils.http;

/** = {@link com.jalnetor.yura.commons.http.HttpLog}. */
public class HttpLog extends com.jalnetor.yura.commons.http.HttpLog {

	public static void log(String format, Object... args) {
		logDebug(format, args);
	}
}
