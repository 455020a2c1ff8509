/*
 * Receives the SurfaceView's lifecycle callbacks and posts tasks through the controller's
 * activity.ui to handle creation and destruction; these tasks update the controller's surface
 * state. Size changes are only logged.
 */
package com.jalnetor.yura.components.videoplayer;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
	final VideoPlayerController controller;

	SurfaceCallback(VideoPlayerController controller) {
		this.controller = controller;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		controller.log("surfaceChanged: %s, format = %s, width = %s, height = %s", holder, format, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		controller.log("surfaceCreated: %s", holder);
		// The holder travels with the task, which stores it and continues any start or resume that
		// was waiting for a surface.
		controller.activity.ui(new SurfaceCreatedTask(this, holder));
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		controller.log("surfaceDestroyed: %s", holder);
		// The task clears the controller's holder so the destroyed surface is not used again.
		controller.activity.ui(new SurfaceDestroyedTask(this));
	}
}
