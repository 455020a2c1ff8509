package com.jalnetor.ads;

/**
 * Receives ad log messages as plain strings, one call per message.
 */
public interface OnAdLogging {

	/**
	 * Is fired when logging appear.
	 * 
	 * @param message
	 *            is a log message.
	 */
	void onLogging(String message);
}
