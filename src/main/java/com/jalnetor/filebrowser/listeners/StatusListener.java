/*
 * Status callback; the constants name status codes passed with a params object.
 */
package com.jalnetor.filebrowser.listeners;

public interface StatusListener {
	int STATUS_OK = 0;
	int STATUS_FAILED = 1;
	int STATUS_CANCELLED = 2;
	int STATUS_PENDING = 3;

	void onStatus( int status, Object params );
}
