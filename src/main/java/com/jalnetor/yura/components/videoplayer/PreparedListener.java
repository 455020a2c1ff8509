/*
 * Calls onPrepared on owner.self() when the media player reports that preparation has finished.
 */
package com.jalnetor.yura.components.videoplayer;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoPlayerController owner;

	PreparedListener(VideoPlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		owner.self().onPrepared(mediaPlayer);
	}
}
