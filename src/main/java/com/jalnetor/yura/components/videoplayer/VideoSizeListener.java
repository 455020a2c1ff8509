/*
 * Forwards each video-size change reported by the media player, with the new width and height, to
 * onVideoSizeChanged on owner.self().
 */
package com.jalnetor.yura.components.videoplayer;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

	final VideoPlayerController owner;

	VideoSizeListener(VideoPlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		owner.self().onVideoSizeChanged(mp, width, height);
	}
}
