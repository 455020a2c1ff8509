/*
 * Callbacks that show a message chosen by an int id, optionally with a suffix.
 */
package com.jalnetor.filebrowser.listeners;

public interface MessageListener {
	void showMessage( int id );

	void showMessage( int messageId, String suffix );
}
