/*
 * Contract for recording either a tagged text message or a Throwable.
 */
package com.jalnetor.commons.diagnostic;

public interface Logger {
	void log(String tag, String text);

	void log(Throwable _exception);
}
