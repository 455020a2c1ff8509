/*
 * Forwards each buffering-progress report from the media player, with its percent, to
 * VideoPlayerController.dispatchBufferingUpdate, using the object returned by owner.self() as the
 * target.
 */
package com.jalnetor.yura.components.videoplayer;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
	final VideoPlayerController owner;

	BufferingUpdateListener(VideoPlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		VideoPlayerController.dispatchBufferingUpdate(owner.self(), mp, percent);
	}
}
