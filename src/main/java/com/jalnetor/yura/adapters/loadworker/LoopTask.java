/*
 * Runnable that runs a BackgroundLoader's request loop on the thread started by
 * BackgroundLoader.start.
 */
package com.jalnetor.yura.adapters.loadworker;

class LoopTask implements Runnable {

	final BackgroundLoader owner;

	LoopTask(BackgroundLoader that) {
		owner = that;
	}

	@Override
	public void run() {
		owner.runLoop();
	}

}
