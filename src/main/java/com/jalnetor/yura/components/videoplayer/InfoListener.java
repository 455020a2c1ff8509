/*
 * Forwards media-player info events, with their what and extra codes, to onInfo on owner.self()
 * and returns that method's boolean to the player.
 */
package com.jalnetor.yura.components.videoplayer;

import android.media.MediaPlayer;

class InfoListener implements MediaPlayer.OnInfoListener {

	final VideoPlayerController owner;

	InfoListener(VideoPlayerController owner) {
		this.owner = owner;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return owner.self().onInfo(mp, what, extra);
	}
}
