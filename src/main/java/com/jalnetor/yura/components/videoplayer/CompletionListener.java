/*
 * Relays the media player's completion event to VideoPlayerController.dispatchCompletion, with the
 * object from owner.self() as the target.
 */
package com.jalnetor.yura.components.videoplayer;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoPlayerController owner;

	CompletionListener(VideoPlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		VideoPlayerController.dispatchCompletion(owner.self(), mp);
	}
}
