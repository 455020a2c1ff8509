/*
 * Clears the controller's surface so later resume() and onPrepared calls wait for a new one
 * instead of using a destroyed holder.
 */
package com.jalnetor.yura.components.videoplayer;

class SurfaceDestroyedTask implements Runnable {
	final SurfaceCallback callback;

	SurfaceDestroyedTask(SurfaceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.controller.surface = null;
	}
}
