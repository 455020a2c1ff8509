/*
 * A Runnable that captures a controller and a seek position and, when run, hands both to
 * VideoPlayerController.runDelayedSeek.
 */
package com.jalnetor.yura.components.videoplayer;

class DelayedSeekTask implements Runnable {

	final VideoPlayerController owner;

	private final int position;

	DelayedSeekTask(VideoPlayerController owner, int position) {
		this.owner = owner;

		this.position = position;
	}

	@Override
	public void run() {
		// Passes owner itself, not owner.self() as the listener classes do.
		VideoPlayerController.runDelayedSeek(owner, position);
	}
}
