/*
 * Timer task that triggers the pool's idle-client cleanup when it fires.
 */
package com.jalnetor.yura.commons.http;

import java.util.TimerTask;

class HttpClientCleanupTask extends TimerTask {
	@Override
	public void run() {
		// runCleanup clears the scheduled flag before cleaning, so the pool can schedule another
		// pass.
		HttpClientPool.runCleanup();
	}
}
