/*
 * A Runnable whose run does nothing; Dialogs.showMessage passes it as the dismiss callback.
 */
package com.jalnetor.commons.utils;

class SilentRunnable implements Runnable {
	@Override
	public void run() {
	}
}
