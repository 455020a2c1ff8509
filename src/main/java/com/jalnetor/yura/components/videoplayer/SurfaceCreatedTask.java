/*
 * Records a newly created surface on the controller and, when startPlayer or a resume was waiting
 * for one, attaches it to the player.
 */
package com.jalnetor.yura.components.videoplayer;

import android.view.SurfaceHolder;

class SurfaceCreatedTask implements Runnable {
	final SurfaceCallback callback;
	private final SurfaceHolder holder;

	SurfaceCreatedTask(SurfaceCallback callback, SurfaceHolder holder) {
		this.callback = callback;
		this.holder = holder;
	}

	@Override
	public void run() {
		callback.controller.surface = holder;
		// surfacePending comes from startPlayer, and resumePending from resume() or onPrepared.
		// Both are cleared before applyDisplay, so the surface is applied once per wait.
		boolean pendingAction = callback.controller.surfacePending || callback.controller.resumePending;
		if (pendingAction) {
			callback.controller.surfacePending = false;
			callback.controller.resumePending = false;
			callback.controller.applyDisplay(holder);
		}
	}
}
