/*
 * Runnable that runs a SlowLoader's request loop on the thread started by SlowLoader.start.
 */
package com.jalnetor.yura.adapters.loadworker;

class FlushTask implements Runnable {

	final SlowLoader owner;

	FlushTask(SlowLoader that) {
		owner = that;
	}

	@Override
	public void run() {
		owner.runLoop();
	}

}
