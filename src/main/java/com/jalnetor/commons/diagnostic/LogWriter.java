/*
 * Destination for tagged log text, implemented by ConsoleLogWriter and AndroidLogWriter.
 */
package com.jalnetor.commons.diagnostic;

public interface LogWriter {
	void write(String tag, String text);
}
