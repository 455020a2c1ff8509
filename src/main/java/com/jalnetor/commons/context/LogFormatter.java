package com.jalnetor.commons.context;

/** Строка журнала: поток, тег и текст (как у {@link com.jalnetor.commons.diagnostic.ConsoleLogWriter}). */
public class LogFormatter {

	public String format(String tag, String text) {
		return String.format("[% 3d][%s] %s", Thread.currentThread().getId(), tag, text);
	}
}
