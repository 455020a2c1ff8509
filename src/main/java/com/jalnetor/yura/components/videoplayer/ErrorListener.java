/*
 * Forwards media-player errors to onError on owner.self() and returns its result, which tells the
 * player whether the error was handled.
 */
package com.jalnetor.yura.components.videoplayer;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {

	final VideoPlayerController owner;

	ErrorListener(VideoPlayerController owner) {
		this.owner = owner;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return owner.self().onError(mp, what, extra);
	}
}
