/*
 * Handles play and pause requests from the view's controls by toggling on the player's actual
 * state rather than on the value requested.
 */
package com.jalnetor.yura.components.videoplayer;

import android.media.MediaPlayer;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.commons.error.Casts;

class PlayModeListener implements BatchBlock<PlayMode> {
	final VideoPlayerController self;

	PlayModeListener(VideoPlayerController controller) {
		self = controller;
	}

	@Override
	public void process(PlayMode item) {
		// Only play and pause are expected; nothing and error go to Casts.unhandled.
		if (item != PlayMode.play && item != PlayMode.pause) {
			Casts.unhandled(item);
		} else {
			MediaPlayer mp = self.ensurePlayer();
			if (mp != null) {
				// While playing, the view is set to play and pause(true) runs, which drops any
				// saved position. Otherwise resume() is tried, which does nothing until onPrepared
				// has marked the player as started.
				PlayMode playModeNow = mp.isPlaying() ? PlayMode.play : PlayMode.pause;
				self.view.setPlayMode(playModeNow);
				if (playModeNow == PlayMode.play) {
					// want to pause
					self.pause(true);
				} else {
					self.resume();
				}
			}
		}
	}
}
