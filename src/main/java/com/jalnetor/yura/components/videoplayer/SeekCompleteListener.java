/*
 * Passes the player's seek-complete event to the controller through self(), where onSeekComplete
 * ends a buffering pause.
 */
package com.jalnetor.yura.components.videoplayer;

import android.media.MediaPlayer;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	final VideoPlayerController self;

	SeekCompleteListener(VideoPlayerController controller) {
		self = controller;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		self.self().onSeekComplete(mp);
	}
}
