/*
 * Prints each log line to standard output, prefixed with the current thread id and the tag.
 */
package com.jalnetor.commons.diagnostic;

public class ConsoleLogWriter implements LogWriter {
	@Override
	public void write(String _tag, String _text) {
		long threadId = Thread.currentThread().getId();
		// "% 3d" pads the id to three characters, so thread 7 prints as "[  7][tag] text".
		System.out.println(String.format("[% 3d][%s] %s", threadId, _tag, _text));
	}
}
