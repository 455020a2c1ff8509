/*
 * A Runnable that does nothing; Dialogs.showError passes it as the dismiss callback.
 */
package com.jalnetor.commons.utils;

class NoOpRunnable implements Runnable {
	@Override
	public void run() {
	}
}
